package app.ads;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.AnimatedListHost;

import flynal.vpn.fast.secure.connection.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan screen, opened for a ResultCode (extra "mexqtpHWRdhRCevKprY"): ScanFragment's scan, then
 * the done mark, then (after the app-open ad, DelayedAdLauncher) the result list: a header of the
 * code's kind, the native ad row and the action rows.
 */
public class ResultListHost extends BaseScanActivity {
    public RecyclerView resultList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves this null. The title chain in proceedToNext then falls through to
        // the last title.
        resultCode = (ResultCode) getIntent().getSerializableExtra("mexqtpHWRdhRCevKprY");
        resultList = findViewById(R.id.scan_result_list);
        // replace() keeps a single ScanFragment in the container. The callback runs once the scan
        // is done.
        getSupportFragmentManager().beginTransaction().replace(R.id.scan_fragment_container, new ScanFragment(resultCode, () -> {
            doneAnimView.setVisibility(View.VISIBLE);
            // Posted so the check animation starts after the view that was just made visible has
            // been laid out.
            doneAnimView.post(new CheckAnimationTask(doneAnimView, new DelayedAdLauncher(this)));
        })).commit();
    }

    @Override
    public void proceedToNext() {
        doneAnimView.setVisibility(View.GONE);
        // Speed test, location and security show their status grids; any other code the done header.
        int title = resultCode == ResultCode.CODE_6 ? R.string.nJAhoEZSaaneXebhTOPiVMgaoSAuLcj
                : resultCode == ResultCode.CODE_7 ? R.string.rBheZriSXjLKqCCyMxoflfATZkmIRSM
                : resultCode == ResultCode.CODE_8 ? R.string.lHqJxEGpsGyFlsTQnSqyBtVYViFtHbO
                : R.string.bvILJYNVvSGKonCPlHEIIzVnwbXfYdX;
        String button = getString(R.string.scan_result_button);
        List<ResultItem> items = new ArrayList<>();
        // The row order is fixed: the header first, the ad slot (type 2, no resources) second,
        // then four action rows that share one button text.
        items.add(new ResultItem(1, title, R.string.scan_done_desc, 0, null));
        items.add(new ResultItem(2, 0, 0, 0, null));
        items.add(new ResultItem(3, 0, R.string.ahykCJeqlkzvxPBQDwtTlLVUVFKXVgh, R.drawable.xfxsfwguyhwpnyzwwfxrjlwdnhnqjxuwlquze, button));
        items.add(new ResultItem(3, 0, R.string.xanQiuGqCnwtdcQkwsyDSbsLShsxtMb, R.drawable.simchfmvsssbeljugntirffdkdxqahawfaobl, button));
        items.add(new ResultItem(3, 0, R.string.tmojsGvKvYEGFjIglCiRwgiWMmMHYTc, R.drawable.l7pgyh1bc8ahw1fj55eymxiiq9qvhjehacmdh, button));
        items.add(new ResultItem(3, 0, R.string.wIXJLuqsnMCBymfGrOVStFyevKIHdWh, R.drawable.voiwckrqcngybdgmnordvenexieowizgowclv, button));
        // The list is filled only here, so it stays empty until the scan and the done mark have
        // finished.
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(new ResultListAdapter(this, items, this));
        resultList.setVisibility(View.VISIBLE);
        // Posted so the children exist when the fade-in starts.
        resultList.post(new FadeInChildrenRunnable(new AnimatedListHost(resultList)));
    }
}
