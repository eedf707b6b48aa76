/*
 * Plain mutable holder for one parsed archive entry; callers set the fields directly, and nothing
 * checks them.
 */
package app.assetpack;

/** One parsed entry: data is the raw header, or the 4 pass-through bytes of an inline entry. */
public final class PackEntry {

    public boolean inlineData;
    public byte[] data;
    public int type;
    public String name;
    public long size;
}
