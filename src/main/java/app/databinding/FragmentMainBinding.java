package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import flynal.vpn.fast.secure.connection.R;

/**
 * Binding class for R.layout.fragment_main, written as the data-binding compiler generates it:
 * one field per view with an id.
 */
public class FragmentMainBinding {

    /**
     * A field is null when the inflated layout has no view with that id.
     */
    private final View rootView;
    public final ImageView connectionBtn;
    public final LinearLayout chooseServer;
    public final TextView statusText;
    public final TextView timerText;
    public final TextView userNameText;
    public final TextView serverLabel;
    public final TextView byteInText;
    public final TextView byteOutText;
    public final LottieAnimationView connectingAnimation;
    public final ProgressBar progressView;
    public final TextView vipButton;
    public final TextView vipLabel;
    public final BottomNavigationView bottomNavigation;

    /**
     * Private, so instances come only from inflate.
     */
    private FragmentMainBinding(View root) {
        rootView = root;
        connectionBtn = root.findViewById(R.id.ConnectionBtn);
        chooseServer = root.findViewById(R.id.ChooseServer);
        statusText = root.findViewById(R.id.statusText);
        timerText = root.findViewById(R.id.timerText);
        userNameText = root.findViewById(R.id.userNameText);
        serverLabel = root.findViewById(R.id.serverLabel);
        byteInText = root.findViewById(R.id.byteInText);
        byteOutText = root.findViewById(R.id.byteOutText);
        connectingAnimation = root.findViewById(R.id.connectingAnimation);
        progressView = root.findViewById(R.id.progressView);
        vipButton = root.findViewById(R.id.vipButton);
        vipLabel = root.findViewById(R.id.vipLabel);
        bottomNavigation = root.findViewById(R.id.bottomNavigation);
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached but with the parent, so the root's layout params come from the
        // parent. The root is then added by hand when asked.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        // A null parent with attachToParent true throws here.
        if (attachToParent) parent.addView(root);
        return new FragmentMainBinding(root);
    }
}
