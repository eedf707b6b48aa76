package bundle;

/** An app class whose class loader unparcels media extras. */
public class BundleClassHolder {
}
