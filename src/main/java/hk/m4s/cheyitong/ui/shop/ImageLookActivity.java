/*
 * Shows full-screen images from the String array extra "imgUrl" in a banner that doesn't
 * auto-play, and loads each image with Glide. Tapping the banner or either close layout finishes
 * the screen.
 */
package hk.m4s.cheyitong.ui.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import hk.m4s.cheyitong.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageLookActivity extends Activity implements OnBannerListener {
    /**
     * Public and static, and replaced on each onCreate with a copy of the latest URLs.
     */
    public static List<?> images = new ArrayList<>();
    private Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceSCate) {
        super.onCreate(savedInstanceSCate);
        setContentView(R.layout.activity_img_look);
        // The extra must be present; Arrays.asList on a null array throws NullPointerException.
        String[] img = getIntent().getStringArrayExtra("imgUrl");
        List<String> aaa = Arrays.asList(img);
        images = new ArrayList<>(aaa);
        banner = (Banner) findViewById(R.id.banner);
        banner.isAutoPlay(false);
        //设置轮播间隔
        banner.setDelayTime(3500);
        //指示器位置
        banner.setIndicatorGravity(6);
        //设置点击事件
        banner.setOnBannerListener(this);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // Auto-play is stopped after start as well as disabled before it, so the user pages
        // through the images by hand.
        banner.stopAutoPlay();
    }

    public void onClick(View v) {
        int vid = v.getId();
        switch (vid) {
            case R.id.bottom_layout://关闭
                finish();
                break;
            case R.id.top_layout://关闭
                finish();
                break;
        }
    }

    @Override
    public void OnBannerClick(int position) {
        finish();
    }

    /**
     * Passes each path, here a URL string, to Glide, which loads it into the banner's view for
     * that page.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
