package app.assetpack;

/** Implemented by the two helpers the state-manager binding chooses between. */
public interface PackStateManager {
}
