package app.assetpack;

/** A collaborator the provider graph hands around; nothing here calls into it. */
public final class StorageDirProvider {
}
