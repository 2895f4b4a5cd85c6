/*
 * Pages a list of banners in a ViewPager. Each page is inflated from row_banner and shows the
 * banner's name and its image, which Picasso loads with a placeholder. Tapping a page opens
 * SongByCatActivity for that banner. The adapter keeps only the context and the list; each page
 * lives in the container from instantiateItem until destroyItem removes it.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvaza.musongs.mnmsongs.R;
import com.dorvaza.musongs.mnmsongs.SongByCatActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.model.BannerItem;

public class BannerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<BannerItem> banners;

    public BannerAdapter(Context context, ArrayList<BannerItem> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so the click listener can capture it; each page keeps the banner it was built for.
        final BannerItem banner = banners.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.row_banner, container, false);
        ImageView image = page.findViewById(R.id.iv_banner);
        TextView name = page.findViewById(R.id.tv_banner_name);
        name.setText(banner.getName());
        Picasso.get().load(banner.getImage()).placeholder(R.drawable.placeholder_song).into(image);
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SongByCatActivity.class);
                // The extras give SongByCatActivity the kind of list, the banner's id and name,
                // and its songs.
                intent.putExtra("type", context.getString(R.string.banner));
                intent.putExtra("id", banner.getId());
                intent.putExtra("name", banner.getName());
                intent.putExtra("songs", banner.getSongs());
                context.startActivity(intent);
            }
        });
        // The page must be added to the container here; the same view is returned and is later
        // handed back to destroyItem.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
