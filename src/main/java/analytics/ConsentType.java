/*
 * Reordering these constants changes every consent string that is built from their order.
 */
package analytics;

/** Consent types; the order fixes the order of the consent string. */
public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
