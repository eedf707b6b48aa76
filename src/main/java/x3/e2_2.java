package x3;

public enum e2_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
