/*
 * Binds a list of Actors1 to list rows, each showing a logo and a banner image loaded through
 * Glide plus a name and a description. getView inflates the row layout given to the constructor
 * only when no recycled view is passed. It looks up the child views once and stores them in a
 * holder kept as the row's tag. It then fills every view from the item at the given position.
 */
package welmetor.bottlephotoframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class ActorAdapter1 extends ArrayAdapter<Actors1> {

    /**
     * Caches a row's child views so a recycled row is rebound without new findViewById calls; it
     * is filled once, when the row is first inflated.
     */
    static class ViewHolder {
        public ImageView imageview;
        public ImageView imagebanner;
        public ImageView imginstall;
        public TextView tvName;
        public TextView tvdescription;
    }


    private Animation blinkanimation;
    int Resource;
    Context context;
    LayoutInflater vi;
    /**
     * Shared by every call and reassigned in each getView, so it refers only to the row currently
     * being bound.
     */
    ViewHolder holder;
    ArrayList<Actors1> actorList;

    public ActorAdapter1(Context context, int textViewResourceId, ArrayList<Actors1> list) {
        super(context, textViewResourceId, list);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = textViewResourceId;
        actorList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        blinkanimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);

        // With no view to recycle, a row is inflated and its views are looked up; otherwise the
        // holder saved in the tag is reused.
        if (v == null) {

            holder = new ViewHolder();
            v = vi.inflate(Resource, null);


            holder.imageview = v.findViewById(R.id.applogo);
            holder.imagebanner = v.findViewById(R.id.banner);
            holder.imginstall = v.findViewById(R.id.installbtn);

            holder.tvName = v.findViewById(R.id.appname1);
            holder.tvdescription = v.findViewById(R.id.appdescription);
            v.setTag(holder);
        } else {

            holder = (ViewHolder) v.getTag();
        }

        Glide.with(getContext()).load(actorList.get(position).getImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade())

                .into (holder.imageview);

        // The banner uses the same disk caching and cross-fade as the logo. Both images are loaded
        // into the holder's views, so a recycled row shows the current item's pictures.
        Glide.with(getContext()).load(actorList.get(position).getBannerimage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade())

                .into (holder.imagebanner);

        // Text is set on every call, not only when inflating, because a recycled row still holds
        // the previous item's name and description.
        holder.tvName.setText(actorList.get(position).getName());
        holder.tvdescription.setText(actorList.get(position).getdescription());
        return v;

    }
}
