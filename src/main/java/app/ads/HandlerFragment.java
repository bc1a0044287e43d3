/*
 * Fragment with a handler on the main looper; when the fragment's view is destroyed, every pending
 * callback and message on it is removed, so work posted through it does not run after that.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

public class HandlerFragment extends Fragment {
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        try{
            if (handler != null) {
                throw new Exception();
            }
        }
        catch (Exception except){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
