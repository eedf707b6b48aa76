package a0;

public interface a_2<T> {
    void accept(T value);
}
