/*
 * Follows a scan-to-pay flow across screens. A generated QR image is fed to the scanner fragment,
 * the started PaySureActivity binds the garage through its dialog, and 150 is entered with Alipay
 * chosen. Paying opens GiftDialogAc, and after a remark is confirmed, the flow ends with the 支付失败
 * toast.
 */
package framework.common.zbar;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import hk.m4s.cheyitong.AppTest;
import hk.m4s.cheyitong.R;
import hk.m4s.cheyitong.ui.cheyitong.GiftDialogAc;
import hk.m4s.cheyitong.ui.cheyitong.PaySureActivity;

import org.junit.Test;

import static hk.m4s.cheyitong.ui.CarServicesTest.inDialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CaptureActivityTest extends AppTest {

    @Test
    public void aScannedGarageIsBoundAndItsBillStaysUnpaidWithAlipay() throws Exception {
        signIn();
        final CaptureActivity scanner = open(CaptureActivity.class, null);
        ((CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_my_container))
                .analyze(CodeUtils.createImage("code=NS1001&garageId=1", 150, 150, null));
        waitFor("the garage's gifts", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        final PaySureActivity pay = next(scanner, PaySureActivity.class);
        inDialog("确定").performClick();
        waitFor("the binding", () -> "绑定成功".equals(toast()));
        type(pay, R.id.saoMoney, "150");
        click(pay, R.id.click_pay_type);
        inDialog("支付宝支付").performClick();
        click(pay, R.id.pay_btn);
        waitFor("the gift check", () -> shadowOf(pay).peekNextStartedActivity() != null);
        GiftDialogAc gift = next(pay, GiftDialogAc.class);
        // The amount in the tip follows from the 150 entered on the payment screen.
        assertEquals("再消费¥50.00即可获得礼品一份", text(gift, R.id.payTips));
        type(gift, R.id.reMarks, "换机油");
        click(gift, R.id.sureBtn);
        waitFor("Alipay's answer", () -> "支付失败".equals(toast()));
    }
}
