package io.bhex.app.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.bhex.app.R;
import io.bhex.app.otc.ui.OtcAdsActivity;

@RunWith(RobolectricTestRunner.class)
public class OtcAdsTest extends OtcTest {

    @Test
    public void adsArePagedByTabAndOneIsTakenOffline() {
        login();
        phone.start(OtcAdsActivity.class, null);
        RecyclerView online = page(0).findViewById(R.id.recyclerView);
        // The first page holds 20 ads.
        assertEquals(20, ((BaseQuickAdapter<?, ?>) online.getAdapter()).getData().size());
        assertTrue(texts(page(0)).contains("101 USDT"));

        // the next page comes when the list reaches its end
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) online.getAdapter();
        // Reaching the last row loads the next page, and 21 rows means that page added one ad.
        online.scrollToPosition(adapter.getItemCount() - 1);
        waitFor(() -> adapter.getData().size() == 21);
        assertTrue(texts(page(0)).contains("121 USDT"));
        // The list goes back to the top so the delete button clicked is the first row's, the 101
        // USDT ad.
        online.scrollToPosition(0);
        phone.settle();
        phone.click("btn_delete");
        confirmDialog();
        assertEquals("Ad taken offline", phone.toast());
        List<String> shown = texts(page(0));
        assertFalse(shown.contains("101 USDT"));
        assertTrue(shown.contains("102 USDT"));

        // opened again, the finished tab has it
        phone.back();
        phone.start(OtcAdsActivity.class, null);
        ((TabLayout) phone.view("tabLayout")).getTabAt(1).select();
        phone.settle();
        shown = texts(page(1));
        assertTrue(shown.contains("101 USDT"));
        assertTrue(shown.contains("Offline"));
    }
}
