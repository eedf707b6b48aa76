/*
 * Consent categories; MeasurementPrefs uses each constant's name as a preference key, so renaming
 * one orphans stored consent.
 */
package x3;

public enum StorageType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
