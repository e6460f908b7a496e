package io.bhex.app.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvevio.imagelib.ImagePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import io.bhex.app.R;
import io.bhex.app.otc.ui.OtcBuySellPayActivity;
import io.bhex.app.otc.ui.OtcMsgActivity;
import io.bhex.sdk.UrlsConfig;
import io.bhex.sdk.otc.bean.OtcMessageResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtcChatTest extends OtcTest {

    @Test
    public void chatListsSystemMessagesAndSendsATextAndAPickedImage() throws Exception {
        login();
        phone.start(OtcBuySellPayActivity.class, new Intent().putExtra("orderId", "o9001").putExtra("isBuy", true));
        phone.click("btn_chat");
        Activity chat = phone.top();
        assertTrue(chat instanceof OtcMsgActivity);
        List<String> shown = phone.texts();
        assertTrue(shown.contains("Order placed for 100USDT. Please pay the seller in time, then mark the order paid."));
        assertFalse(shown.contains("The buyer placed an order for 100USDT. Wait for the payment."));
        assertTrue(shown.contains("Hi, please pay by Alipay"));

        phone.type("msgInput", "Paid by Alipay just now");
        phone.click("attachments");
        assertTrue(phone.texts().contains("Paid by Alipay just now"));
        assertEquals("", text("msgInput"));

        // with the input empty the button picks an image from the gallery
        phone.click("attachments");
        pickFromGallery();
        RecyclerView list = (RecyclerView) phone.view("recyclerView");
        List<?> messages = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        OtcMessageResponse.MessageBean last = (OtcMessageResponse.MessageBean) messages.get(messages.size() - 1);
        assertEquals(2, last.getMsgType());
        View row = list.findViewHolderForAdapterPosition(messages.size() - 1).itemView;
        assertNotNull(row.findViewById(R.id.image));
        // the server keeps the image at the path the message shows
        try (Response image = new OkHttpClient().newCall(new Request.Builder()
                .url(UrlsConfig.API_OTC_URL + last.getMessage().substring(1)).build()).execute()) {
            Bitmap served = BitmapFactory.decodeStream(image.body().byteStream());
            assertEquals(40, served.getWidth());
        }
        // a tap shows it full screen
        row.performClick();
        phone.settle();
        assertTrue(phone.top() instanceof ImagePreviewActivity);
        assertTrue(phone.texts().contains("1/1"));
    }

    @Test
    public void aMessageWithoutASenderIsStillListed() {
        login();
        server.state().seed("otc").getAsJsonArray("messages").get(2).getAsJsonObject().remove("accountId");
        phone.start(OtcBuySellPayActivity.class, new Intent().putExtra("orderId", "o9001").putExtra("isBuy", true));
        phone.click("btn_chat");
        assertTrue(phone.texts().contains("Hi, please pay by Alipay"));
    }
}
