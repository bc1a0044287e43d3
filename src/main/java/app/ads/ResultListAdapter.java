/*
 * Binds a list of ResultItem rows into three kinds of RecyclerView row: header rows, native ad
 * rows and action rows, chosen by each item's type (1, 2, anything else). onCreateViewHolder
 * inflates a layout for the type, and onBindViewHolder downcasts the shared BaseViewHolder to the
 * matching holder, so both methods must keep the same mapping. Header rows either fill up to four
 * label/value pairs, from random numbers, PrefsHelper values and device network data, or show an
 * animated check with a title and description. Ad rows fill a NativeAdView from the AdManager
 * singleton, trying nativeAdBackup before nativeAd, and record revenue, show count and analytics
 * for the ad shown.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.WifiManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.core.common.components.AppContextHolder;
import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.AnimatedCheckView;

import flynal.vpn.fast.secure.connection.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

/**
 * Keeps no per-row state of its own. Each bind rebuilds its row from the ResultItem at that
 * position and sets visibilities and texts again, because RecyclerView hands back holders that
 * were last used for other rows.
 */
public class ResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for getString on action rows and, when it is an Activity, as the source of the
     * LayoutInflater for ad rows; with any other kind of Context, ad rows are never filled.
     */
    public final Context context;

    /**
     * Common supertype of the three holders: onBindViewHolder casts to it once, then to the
     * concrete holder that the item's type selects.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View view) {
            super(view);
        }

    }

    /**
     * Kept by reference, not copied, so the caller's later changes to the list show up on the next
     * bind; a null list counts as empty in getItemCount.
     */
    public final List<ResultItem> items;

    /**
     * One row layout that carries two header forms: the check view with its title and description,
     * or statusContainer with four label/value pairs. Each bind shows one form and hides the
     * other.
     */
    public static class HeaderViewHolder extends BaseViewHolder {

        public View headerTextView;
        public AnimatedCheckView headerDoneView;
        public TextView headerTitle;
        public TextView headerDesc;
        public TextView firstLabel;

        public TextView thirdLabel;
        public TextView thirdValue;
        public TextView fourthLabel;
        public TextView fourthValue;
        /**
         * Parent of the four label/value pairs. The status branches make it VISIBLE and the check
         * branches make it GONE.
         */
        public View statusContainer;
        public TextView firstValue;
        public TextView secondLabel;
        public TextView secondValue;

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            headerDoneView = view.findViewById(R.id.cleli_rstpage_itemheaderdone_v);
            headerTextView = view.findViewById(R.id.cleli_rstpage_itemheadertext_v);
            headerTitle = view.findViewById(R.id.cleli_rstpage_headernormaltitle_tv);
            headerDesc = view.findViewById(R.id.cleli_rstpage_headernormaldesc_tv);
            statusContainer = view.findViewById(R.id.iqiyRgHKlOgbZzBvsvzJgMihNwATJLF);
            firstLabel = view.findViewById(R.id.iDCVxneLwVCJBesOKyqoOneZLXOKumb);
            firstValue = view.findViewById(R.id.abjsgMaLztbDkSpjofhXNjPoSDXrObW);
            secondLabel = view.findViewById(R.id.aNpSWWgVFXXLfVUPMcvtJtIzTWucVSC);
            secondValue = view.findViewById(R.id.vSSQVrjNNUCndaUDccoYgccavByJjzM);
            thirdLabel = view.findViewById(R.id.yGbftepoDGJOCRBnwNQJtdCKRczLTGV);
            thirdValue = view.findViewById(R.id.ytKUeXbXegwJSbLqcQvlJObnTdlIbxL);
            fourthLabel = view.findViewById(R.id.vctqLVhOcHOjrGfDUCHGAartFwWrBqq);
            fourthValue = view.findViewById(R.id.qHBlbFYGcOlfInxZcLrUDpAWEAaIJbg);
        }

    }

    /**
     * Wraps a FrameLayout whose child is replaced by a newly inflated NativeAdView on each bind
     * that passes the ad checks.
     */
    public static class NativeAdViewHolder extends BaseViewHolder {

        public FrameLayout adContainer;

        public NativeAdViewHolder(@NonNull View view) {
            super(view);
            adContainer = view.findViewById(R.id.cleli_native_ads_root_v);
        }

    }

    /**
     * Row with an icon, a description that may contain one highlighted bracketed part, and a
     * button whose listener depends on the description resource.
     */
    public static class ActionViewHolder extends BaseViewHolder {

        public ImageView actionIcon;
        public TextView actionDesc;
        public TextView actionButton;

        public ActionViewHolder(@NonNull View view) {
            super(view);
            actionIcon = view.findViewById(R.id.cleli_rstpage_itemfunctag_iv);
            actionDesc = view.findViewById(R.id.cleli_rstpage_itemfuncdesc_tv);
            actionButton = view.findViewById(R.id.cleli_rstpage_itemfunc_btntv);
        }

    }

    public ResultListAdapter(Context context, List<ResultItem> items, ResultListHost host) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Null items count as zero rows, so RecyclerView asks for no view type and no bind in that
        // case.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw ResultItem.type is used as the view type: 1 for header, 2 for native ad, and 3
        // or any other value for an action row.
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder that onCreateViewHolder builds extends BaseViewHolder, so this cast
        // succeeds for all holders from this adapter.
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        ResultItem item = items.get(position);
        // For header rows, titleRes picks the form. The first three matches show status pairs; the
        // fourth match and the final else show the check with title and description.
        if (item.type == 1) {
            if (R.string.nJAhoEZSaaneXebhTOPiVMgaoSAuLcj == item.titleRes) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
                // Visibility is set in every branch because a recycled holder may last have shown
                // the other header form.
                headerViewHolder.headerDoneView.setVisibility(View.GONE);
                headerViewHolder.headerTextView.setVisibility(View.GONE);
                headerViewHolder.statusContainer.setVisibility(View.VISIBLE);
                headerViewHolder.firstLabel.setText(R.string.hkwKYdinKlqnndeulJza);
                int ping = 40 + new Random().nextInt(150);
                // The shown value is 40 plus Random.nextInt(150), so it ranges from 40 to 189; if
                // nextInt returns 60 the text is "100 ms". A new value is drawn on every bind.
                headerViewHolder.firstValue.setText(String.valueOf(40 + new Random().nextInt(150)) + " ms");
                headerViewHolder.secondLabel.setText(R.string.mLdSlgHtDFRLeTdUILAbSaWl);
                // The third argument is built on every bind before the call: (1000 +
                // nextInt(9000)) / 10f ranges from 100.0 to 999.9. For example, nextInt returning
                // 2345 gives 3345 / 10 = 334.5, so the string is "334.5KB".
                headerViewHolder.secondValue.setText(PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ofjfdwJLmOLsgFrWJtWmLZpAJg", String.valueOf((1000 + new Random().nextInt(9000)) / 10f) + "KB"));
                headerViewHolder.thirdLabel.setText(R.string.aqHmMZEMJxdRtKrqWBqDBYF);
                // Same random string form as the second value, drawn from its own Random.
                headerViewHolder.thirdValue.setText(PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "hyErFJwvJvkYZQchcOtJoCJuOo", String.valueOf((1000 + new Random().nextInt(9000)) / 10f) + "KB"));
                headerViewHolder.fourthLabel.setText(R.string.bgvoAUMckkbLIDiKOrkVdQR);
                headerViewHolder.fourthValue.setText(PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "QlJQOQGnhbkQBCwwiZzuCS", "US"));
            } else if (R.string.rBheZriSXjLKqCCyMxoflfATZkmIRSM == item.titleRes) {
                // This second status form writes only the first three pairs. fourthLabel and
                // fourthValue are not touched, so they keep whatever text this holder last had.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
                headerViewHolder.headerDoneView.setVisibility(View.GONE);
                headerViewHolder.headerTextView.setVisibility(View.GONE);
                headerViewHolder.statusContainer.setVisibility(View.VISIBLE);
                headerViewHolder.firstLabel.setText(R.string.jaQtPTISeWSCxspeTijJZYUzARy);
                // Same random string form as the first form's second value, passed as the third
                // argument.
                headerViewHolder.firstValue.setText(PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ZdxjktDyWGsstDBfEOoWMfDelWj", String.valueOf((1000 + new Random().nextInt(9000)) / 10f) + "KB"));
                headerViewHolder.secondLabel.setText(R.string.vbpSnpWwdCyqIdTbOaKQF);
                headerViewHolder.secondValue.setText(PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "UAaflXufftNDQijixfnBSzcNYu", ""));
                headerViewHolder.thirdLabel.setText(R.string.bgvoAUMckkbLIDiKOrkVdQR);
                headerViewHolder.thirdValue.setText(PrefsHelper.getStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "QlJQOQGnhbkQBCwwiZzuCS", "US"));
            } else if (R.string.lHqJxEGpsGyFlsTQnSqyBtVYViFtHbO == item.titleRes) {
                // Third status form: the Wi-Fi SSID from DeviceInfo, fixed text for the second and
                // third values, and a local IP address worked out below for the fourth.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
                headerViewHolder.headerDoneView.setVisibility(View.GONE);
                headerViewHolder.headerTextView.setVisibility(View.GONE);
                headerViewHolder.statusContainer.setVisibility(View.VISIBLE);
                headerViewHolder.firstLabel.setText(R.string.qBiQdIPTNvRmzzfcZHGRewL);
                headerViewHolder.firstValue.setText(DeviceInfo.getWifiSsid());
                Log.d("TestA", "----"  + DeviceInfo.getWifiSsid());
                headerViewHolder.secondLabel.setText(R.string.zhSAzRlgLgwrmBItESuenuAqohIHWsB);
                headerViewHolder.secondValue.setText("100%");
                headerViewHolder.thirdLabel.setText(R.string.uigdvYesjcRAOoQMaBxKSFJF);
                headerViewHolder.thirdValue.setText("WPA");
                headerViewHolder.fourthLabel.setText(R.string.meqCNPbahfEFJnuVXMB);
                TextView ipView = headerViewHolder.fourthValue;
                // Stays null if no address is found, and setText(null) then shows empty text.
                String ipAddress = null;
                try {
                    // AppContextHolder.appContext must already be set. Any failure in this block is
                    // rethrown unchecked, which aborts the bind.
                    WifiManager wifiManager = (WifiManager) AppContextHolder.appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    try {
                        // with Wi-Fi on, the address is read from the Wi-Fi connection in the catch below
                        if (wifiManager.isWifiEnabled()) {
                            throw new RuntimeException();
                        }
                        try {
                            // first address that is neither loopback nor link-local
                            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                            // The label lets the inner break leave both loops at the first match,
                            // so interface order decides which address is shown. Both IPv4 and
                            // IPv6 addresses pass the test.
                            outer:
                            while (interfaces.hasMoreElements()) {
                                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                                while (addresses.hasMoreElements()) {
                                    InetAddress address = addresses.nextElement();
                                    if (!address.isLoopbackAddress() && !address.isLinkLocalAddress()) {
                                        ipAddress = address.getHostAddress();
                                        break outer;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Enumeration failures are only printed, so a failure before any match
                            // leaves ipAddress null.
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // Reached through the throw above when Wi-Fi is enabled, since the
                        // enumeration block catches its own exceptions. getIpAddress packs the
                        // IPv4 address with its first byte lowest.
                        int wifiIp = wifiManager.getConnectionInfo().getIpAddress();
                        ipAddress = (wifiIp & 0xff) + "." + (wifiIp >> 8 & 0xff) + "." + (wifiIp >> 16 & 0xff) + "."
                                + (wifiIp >> 24 & 0xff);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                ipView.setText(ipAddress);
            } else if (R.string.bvILJYNVvSGKonCPlHEIIzVnwbXfYdX == item.titleRes) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
                // Check form: hides the status pairs, shows the check and the text, and posts a
                // CheckAnimationTask to the check view's animationTarget so that it runs from that
                // view's message queue after this bind returns.
                headerViewHolder.headerDoneView.setVisibility(View.VISIBLE);
                headerViewHolder.headerTextView.setVisibility(View.VISIBLE);
                headerViewHolder.statusContainer.setVisibility(View.GONE);
                headerViewHolder.headerDoneView.animationTarget.post(new CheckAnimationTask(headerViewHolder.headerDoneView));
                // Title and description are set straight from the item's resource ids, so both
                // must be valid string resources for this form.
                headerViewHolder.headerTitle.setText(item.titleRes);
                headerViewHolder.headerDesc.setText(item.descRes);
            } else {
                // Any title resource not matched above is bound the same way as the check form.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) baseViewHolder;
                headerViewHolder.headerDoneView.setVisibility(View.VISIBLE);
                headerViewHolder.headerTextView.setVisibility(View.VISIBLE);
                headerViewHolder.statusContainer.setVisibility(View.GONE);
                headerViewHolder.headerDoneView.animationTarget.post(new CheckAnimationTask(headerViewHolder.headerDoneView));

                headerViewHolder.headerTitle.setText(item.titleRes);
                headerViewHolder.headerDesc.setText(item.descRes);
            }
        } else if (item.type == 2) {
            // Ad rows are filled only when result-list ads are enabled and context is an Activity.
            // Otherwise the container is left as it is, so a recycled holder keeps its earlier
            // child.
            if (AdConfig.isResultListAdEnabled() && (context instanceof Activity)) {
                // The template is inflated with attachToRoot false and added to the container only
                // at the end of this branch, after it has been filled.
                LayoutInflater layoutInflater = ((Activity) context).getLayoutInflater();
                NativeAdViewHolder adHolder = (NativeAdViewHolder) baseViewHolder;
                NativeAdView view = (NativeAdView) layoutInflater.inflate(R.layout.vxuujfijqtqtezvtruiqzgoycvongemxbhe, adHolder.adContainer, false);
                AdManager adManager = AdManager.getInstance();
                Activity activity = (Activity) context;
                // nativeAdBackup is tried first; nativeAd is used only when hasNativeAdBackup is
                // false.
                if (adManager.hasNativeAdBackup()) {
                    adManager.nativeCallbackBackup = null;
                    // With AdMob disabled, no ad is bound and no load is requested, but the empty
                    // template is still put in the container below.
                    if (activity != null && AdConfig.isAdmobEnabled()) {
                        if (adManager.hasNativeAdBackup()) {
                            // Each asset view is registered on the NativeAdView before its content
                            // is set and before setNativeAd is called further down.
                            view.setMediaView(view.findViewById(R.id.ad_media));
                            view.setHeadlineView(view.findViewById(R.id.ad_headline));
                            view.setBodyView(view.findViewById(R.id.ad_body));
                            view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
                            view.setIconView(view.findViewById(R.id.ad_app_icon));
                            view.setPriceView(view.findViewById(R.id.ad_price));
                            view.setStarRatingView(view.findViewById(R.id.ad_stars));
                            view.setStoreView(view.findViewById(R.id.ad_store));
                            view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
                            if (((TextView) view.getHeadlineView()) != null)
                                ((TextView) view.getHeadlineView()).setText(adManager.nativeAdBackup.getHeadline());
                            if (view.getMediaView() != null)
                                view.getMediaView().setMediaContent(adManager.nativeAdBackup.getMediaContent());
                            // Missing optional assets come back as null. Missing text assets,
                            // price, store, rating and advertiser are hidden with INVISIBLE, which
                            // keeps their space in the layout; a missing icon uses GONE, which
                            // frees that space.
                            if (adManager.nativeAdBackup.getBody() == null) {
                                if (view.getBodyView() != null) {
                                    view.getBodyView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (view.getBodyView() != null) view.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) view.getBodyView()).setText(adManager.nativeAdBackup.getBody());
                            }
                            if (adManager.nativeAdBackup.getCallToAction() == null) {
                                if (view.getCallToActionView() != null) {
                                    view.getCallToActionView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (view.getCallToActionView() != null)
                                    view.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) view.getCallToActionView()).setText(adManager.nativeAdBackup.getCallToAction());
                            }
                            if (adManager.nativeAdBackup.getIcon() == null) {
                                if (view.getIconView() != null) {
                                    view.getIconView().setVisibility(View.GONE);
                                }
                            } else {
                                // The icon's drawable comes from the ad's icon image, and the view
                                // is made visible after the drawable is set.
                                if (((ImageView) view.getIconView()) != null)
                                    ((ImageView) view.getIconView()).setImageDrawable(adManager.nativeAdBackup.getIcon().getDrawable());
                                view.getIconView().setVisibility(View.VISIBLE);
                            }
                            if (adManager.nativeAdBackup.getPrice() == null) {
                                if (view.getPriceView() != null) {
                                    view.getPriceView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (view.getPriceView() != null)
                                    view.getPriceView().setVisibility(View.VISIBLE);
                                ((TextView) view.getPriceView()).setText(adManager.nativeAdBackup.getPrice());
                            }
                            if (adManager.nativeAdBackup.getStore() == null) {
                                if (view.getStoreView() != null) {
                                    view.getStoreView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (view.getStoreView() != null)
                                    view.getStoreView().setVisibility(View.VISIBLE);
                                ((TextView) view.getStoreView()).setText(adManager.nativeAdBackup.getStore());
                            }
                            if (adManager.nativeAdBackup.getStarRating() == null) {
                                if (view.getStarRatingView() != null) {
                                    view.getStarRatingView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                // getStarRating returns a Double, which is converted to float for
                                // the RatingBar.
                                if (((RatingBar) view.getStarRatingView()) != null)
                                    ((RatingBar) view.getStarRatingView()).setRating(adManager.nativeAdBackup.getStarRating().floatValue());
                                view.getStarRatingView().setVisibility(View.VISIBLE);
                            }
                            if (adManager.nativeAdBackup.getAdvertiser() == null) {
                                if (view.getAdvertiserView() != null) {
                                    view.getAdvertiserView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (((TextView) view.getAdvertiserView()) != null)
                                    ((TextView) view.getAdvertiserView()).setText(adManager.nativeAdBackup.getAdvertiser());
                                view.getAdvertiserView().setVisibility(View.VISIBLE);
                            }
                            // setNativeAd comes after every asset view is assigned and filled,
                            // which registers this ad with the view.
                            view.setNativeAd(adManager.nativeAdBackup);
                            // A video lifecycle callback is attached only when the ad's media
                            // content has video.
                            if (adManager.nativeAdBackup.getMediaContent() != null && adManager.nativeAdBackup.getMediaContent().hasVideoContent()) {
                                adManager.nativeAdBackup.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new BackupNativeVideoCallback(adManager));
                            }
                            // Revenue, show count and analytics are recorded on every bind that
                            // reaches this point with nativeAdBackup shown.
                            h.h.a.t.k.VpnHelper.addAdRevenue(adManager.nativeRevenueBackup);
                            // Ad-show statistics are updated once for each ad actually shown.
                            AdFrequencyManager.trackAdShown();
                            // nativeReadyBackup is cleared once this ad has been placed in the
                            // view.
                            adManager.nativeReadyBackup = false;
                            // Logged with the backup ad unit id, together with the backup ad's
                            // revenue and precision values.
                            AnalyticsHelper.logAdShow(3, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getNativeBackupAdUnitId(), adManager.nativeRevenueBackup, adManager.nativePrecisionBackup);
                        } else {
                            // Requests loads for both ads; this bind still adds the unfilled
                            // template below.
                            adManager.loadNativeAd();
                            adManager.loadNativeAdBackup();
                        }
                    }
                } else {
                    // The primary path clears its own callback, just as the fallback path clears
                    // nativeCallbackBackup.
                    adManager.nativeCallback = null;
                    if (activity != null && AdConfig.isAdmobEnabled()) {
                        // The asset views are registered and filled exactly as for nativeAdBackup,
                        // but from adManager.nativeAd.
                        if (adManager.hasNativeAd()) {
                            view.setMediaView(view.findViewById(R.id.ad_media));
                            view.setHeadlineView(view.findViewById(R.id.ad_headline));
                            view.setBodyView(view.findViewById(R.id.ad_body));
                            view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
                            view.setIconView(view.findViewById(R.id.ad_app_icon));
                            view.setPriceView(view.findViewById(R.id.ad_price));
                            view.setStarRatingView(view.findViewById(R.id.ad_stars));
                            view.setStoreView(view.findViewById(R.id.ad_store));
                            view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
                            if (((TextView) view.getHeadlineView()) != null)
                                ((TextView) view.getHeadlineView()).setText(adManager.nativeAd.getHeadline());
                            if (view.getMediaView() != null)
                                view.getMediaView().setMediaContent(adManager.nativeAd.getMediaContent());
                            if (adManager.nativeAd.getBody() == null) {
                                if (view.getBodyView() != null) {
                                    view.getBodyView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (view.getBodyView() != null) view.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) view.getBodyView()).setText(adManager.nativeAd.getBody());
                            }
                            if (adManager.nativeAd.getCallToAction() == null) {
                                if (view.getCallToActionView() != null) {
                                    view.getCallToActionView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (view.getCallToActionView() != null)
                                    view.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) view.getCallToActionView()).setText(adManager.nativeAd.getCallToAction());
                            }
                            if (adManager.nativeAd.getIcon() == null) {
                                if (view.getIconView() != null) {
                                    view.getIconView().setVisibility(View.GONE);
                                }
                            } else {
                                if (((ImageView) view.getIconView()) != null)
                                    ((ImageView) view.getIconView()).setImageDrawable(adManager.nativeAd.getIcon().getDrawable());
                                view.getIconView().setVisibility(View.VISIBLE);
                            }
                            if (adManager.nativeAd.getPrice() == null) {
                                if (view.getPriceView() != null) {
                                    view.getPriceView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (view.getPriceView() != null)
                                    view.getPriceView().setVisibility(View.VISIBLE);
                                ((TextView) view.getPriceView()).setText(adManager.nativeAd.getPrice());
                            }
                            if (adManager.nativeAd.getStore() == null) {
                                if (view.getStoreView() != null) {
                                    view.getStoreView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (view.getStoreView() != null)
                                    view.getStoreView().setVisibility(View.VISIBLE);
                                ((TextView) view.getStoreView()).setText(adManager.nativeAd.getStore());
                            }
                            if (adManager.nativeAd.getStarRating() == null) {
                                if (view.getStarRatingView() != null) {
                                    view.getStarRatingView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (((RatingBar) view.getStarRatingView()) != null)
                                    ((RatingBar) view.getStarRatingView()).setRating(adManager.nativeAd.getStarRating().floatValue());
                                view.getStarRatingView().setVisibility(View.VISIBLE);
                            }
                            if (adManager.nativeAd.getAdvertiser() == null) {
                                if (view.getAdvertiserView() != null) {
                                    view.getAdvertiserView().setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (((TextView) view.getAdvertiserView()) != null)
                                    ((TextView) view.getAdvertiserView()).setText(adManager.nativeAd.getAdvertiser());
                                view.getAdvertiserView().setVisibility(View.VISIBLE);
                            }

                            // As on the backup path, the ad is registered only after all its
                            // assets are set.
                            view.setNativeAd(adManager.nativeAd);
                            if (adManager.nativeAd.getMediaContent() != null && adManager.nativeAd.getMediaContent().hasVideoContent()) {
                                // Uses NativeVideoCallback here, where the backup path uses
                                // BackupNativeVideoCallback.
                                adManager.nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new NativeVideoCallback(adManager));
                            }
                            // From here the steps mirror the fallback path but use the primary
                            // ad's fields and the native ad unit id.
                            h.h.a.t.k.VpnHelper.addAdRevenue(adManager.nativeRevenue);
                            AdFrequencyManager.trackAdShown();
                            // The counterpart of clearing nativeReadyBackup on the backup path.
                            adManager.nativeReady = false;
                            AnalyticsHelper.logAdShow(3, "OUyhhTIryqhIDtSoXiuXz", AdConfig.getNativeAdUnitId(), adManager.nativeRevenue, adManager.nativePrecision);
                        } else {
                            // As on the backup path, no ad is ready, so loads are requested for
                            // both and the template is added unfilled.
                            adManager.loadNativeAd();
                            adManager.loadNativeAdBackup();
                        }
                    }
                }
                // removeAllViews before addView keeps the container to a single child; without it,
                // FrameLayout would stack a new ad view on each rebind of a recycled holder.
                adHolder.adContainer.removeAllViews();
                adHolder.adContainer.addView(view);
            }
        } else {
            // Any type other than 1 and 2 is an action row, and onCreateViewHolder builds an
            // ActionViewHolder for all such types, so this cast holds.
            ActionViewHolder actionViewHolder = (ActionViewHolder) baseViewHolder;
            // iconRes is set on every bind, which replaces the icon a recycled row last showed.
            actionViewHolder.actionIcon.setImageResource(item.iconRes);
            String descText = "";
            // The description resource decides both the text and the button's click listener. An
            // unknown resource leaves descText empty and keeps the listener from the row's previous
            // binding.
            if (R.string.ahykCJeqlkzvxPBQDwtTlLVUVFKXVgh == item.descRes) {
                descText = context.getString(R.string.ahykCJeqlkzvxPBQDwtTlLVUVFKXVgh);
                actionViewHolder.actionButton.setOnClickListener(new BackClickListener(this));
            } else if (R.string.xanQiuGqCnwtdcQkwsyDSbsLShsxtMb == item.descRes) {
                descText = context.getString(R.string.xanQiuGqCnwtdcQkwsyDSbsLShsxtMb);
                actionViewHolder.actionButton.setOnClickListener(new BackClickListener(this));
            } else if (R.string.tmojsGvKvYEGFjIglCiRwgiWMmMHYTc == item.descRes) {
                descText = context.getString(R.string.tmojsGvKvYEGFjIglCiRwgiWMmMHYTc);
                actionViewHolder.actionButton.setOnClickListener(new BackClickListener(this));
            } else if (R.string.wIXJLuqsnMCBymfGrOVStFyevKIHdWh == item.descRes) {
                descText = context.getString(R.string.wIXJLuqsnMCBymfGrOVStFyevKIHdWh);
                actionViewHolder.actionButton.setOnClickListener(new BackClickListener(this));
            }
            TextView descView = actionViewHolder.actionDesc;
            // The highlight color is read through AppContextHolder.appContext, which must be set
            // before the first action row is bound.
            int color = ContextCompat.getColor(AppContextHolder.appContext, R.color.iuFZHOjwBNQBvDznuihWrXKETDelTfi);
            // Empty text clears the view so a recycled row does not keep an old description.
            if (TextUtils.isEmpty(descText)) {
                descView.setText("");
            } else if (descText.contains("[") && descText.contains("]")) {
                int startIdx = descText.indexOf("[");
                String withoutOpen = descText.replace("[", "");
                int endIdx = withoutOpen.indexOf("]");
                String plainText = withoutOpen.replace("]", "");
                SpannableString spannableStr = new SpannableString(plainText);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                spannableStr.setSpan(span, startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStr.setSpan(new StyleSpan(Typeface.BOLD), startIdx, endIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                descView.setText(spannableStr);
                descView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                descView.setText(descText);
            }
            // The button text comes from the item for every description, including descriptions
            // that none of the branches above match.
            actionViewHolder.actionButton.setText(item.buttonText);
        }
    }

    /**
     * Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
     * rows itself. Types 1 and 2 get header and ad holders; 3 and every other value share the
     * action layout, which matches the else branch of onBindViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder itemViewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.wwiaetymeqduuehurcirlxlvwzstkwrytbfui, parent, false);
            itemViewHolder = new HeaderViewHolder(view);
        } else if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.lgtjkqv8x1c4okkldjnjava1so5iqivgh3n2y, parent, false);
            itemViewHolder = new NativeAdViewHolder(view);
        } else if (viewType == 3) {
            view = layoutInflater.inflate(R.layout.tuune42qb6paz6lygorwsj0h2j5elmkz25jjd, parent, false);
            itemViewHolder = new ActionViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.tuune42qb6paz6lygorwsj0h2j5elmkz25jjd, parent, false);
            itemViewHolder = new ActionViewHolder(view);
        }
        return itemViewHolder;
    }

}
