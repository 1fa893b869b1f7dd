/*
 * Pages through a fixed array of drawable resource ids, creating one ImageView stretched to fill
 * each page when the pager asks for it and removing it again when the pager discards that page.
 */
package com.fr.dog.mods;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

public class ImageAdapter extends PagerAdapter {

    Context context;
    int[] drawable;
    public ImageAdapter(Context context, int[] drawable){
        this.context = context;
        this.drawable = drawable;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == o;
    }

    @Override
    public int getCount() {
        return drawable.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(drawable[position]);
        // The view must be added to the container before it is returned; destroyItem later removes
        // this same view.
        container.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
