package c4;

import app.assetpack.ProviderSupplier;

public final class g0_2 {

    public final v0_2 a;
    public final o_2 e;
    public final ProviderSupplier g;

    public g0_2(v0_2 a, o_2 e, ProviderSupplier g) {
        this.a = a;
        this.e = e;
        this.g = g;
    }
}
