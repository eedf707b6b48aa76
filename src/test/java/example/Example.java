/*
 * Shows the caller side of two types. It takes the manager from AssetPackUtils' instance, casts it
 * to AssetPackManagerImpl and prints the package and state-manager types it holds. It then writes
 * a PolicyState into a Parcel, rewinds and reads it back through CREATOR, so the printed fields
 * show what survives the round trip.
 */
package example;

import android.content.Context;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.assetpack.AssetPackManagerImpl;
import app.assetpack.AssetPackUtils;
import app.parcel.PolicyState;

/** What a caller writes: fetch the asset-pack manager, then send a PolicyState through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        AssetPackManagerImpl manager = (AssetPackManagerImpl) AssetPackUtils.getInstance(context).manager.get();
        System.out.println("manager: " + manager.getClass().getSimpleName() + " for " + manager.context.getPackageName()
                + ", state manager " + manager.stateManager.getClass().getSimpleName());

        Parcel parcel = Parcel.obtain();
        new PolicyState(true, "strict", 2, 1).writeToParcel(parcel, 0);
        // Writing leaves the read position at the end, so it must go back to 0 before CREATOR
        // reads.
        parcel.setDataPosition(0);
        PolicyState back = PolicyState.CREATOR.createFromParcel(parcel);
        // The values are already copied into back, so the parcel can be returned to the pool here.
        parcel.recycle();
        System.out.println("policy: enabled=" + back.enabled + " label=" + back.label + " level=" + back.level
                + " mode=" + back.mode);
    }
}
