/*
 * The base for in-process binder objects. Attaching the descriptor makes queryLocalInterface
 * return this object, and asBinder returns it as well. The kind value is stored for subclasses.
 */
package d4;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** A local binder that answers queryLocalInterface(descriptor) with itself. */
public abstract class BinderStub extends Binder implements IInterface {

    public final int kind;

    protected BinderStub(String descriptor, int kind) {
        attachInterface(this, descriptor);
        this.kind = kind;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
