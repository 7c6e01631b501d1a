/*
 * Builds one welcome page per image id in instantiateItem and removes it in destroyItem. The page
 * view itself serves as the pager's key object. Only the last page shows the start button, which
 * passes its tap to StartUseClick if one is set.
 */
package com.sollevia.app.tengkuTV.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sollevia.app.tengkuTV.R;

/**
 * First-run welcome pages, one image each; the last page carries the start button.
 */
public class WelcomePagerAdapter extends PagerAdapter {
    private int[] images;
    private StartUseClick startUseClick;

    public WelcomePagerAdapter(int[] images) {
        this.images = images;
    }

    public void setStartUseClick(StartUseClick startUseClick) {
        this.startUseClick = startUseClick;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_welcome, container, false);
        ImageView image = view.findViewById(R.id.welcome_img);
        image.setImageResource(images[position]);
        View start = view.findViewById(R.id.start_use);
        // With 3 images only position 2 shows the button; with a single image, that one page has
        // it.
        start.setVisibility(position == images.length - 1 ? View.VISIBLE : View.GONE);
        // The listener is set on every page, but only the visible button can be tapped. It reads
        // startUseClick at tap time, so a listener set later still works.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startUseClick != null) {
                    startUseClick.onClick();
                }
            }
        });
        // The page has to be added to the container here, because the pager does not add it
        // itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface StartUseClick {
        void onClick();
    }
}
