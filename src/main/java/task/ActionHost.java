package task;

/** Marks an object that hosts menu actions; a popup that shows submenus is one. */
public interface ActionHost {
}
