/*
 * Binds a list of Actors to list rows, each showing an image loaded through Glide and a name.
 * getView inflates the row layout given to the constructor only when no recycled view is passed,
 * keeps the row's child views in a holder stored as the view's tag, then fills them from the item
 * at the given position and attaches a blink animation to the image.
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

public class ActorAdapter extends ArrayAdapter<Actors> {

    static class ViewHolder {
        public ImageView imageview;
        public TextView tvName;
    }


    private Animation blinkanimation;
    int Resource;
    Context context;
    LayoutInflater vi;
    ViewHolder holder;
    ArrayList<Actors> actorList;

    public ActorAdapter(Context context, int textViewResourceId, ArrayList<Actors> list) {
        super(context, textViewResourceId, list);
        // The inflater is fetched once here and reused for every new row that getView inflates.
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = textViewResourceId;
        actorList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;


        blinkanimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);

        // A null convertView means there is no row to recycle; a recycled row already carries its
        // holder in its tag, so no lookups are repeated.
        if (v == null) {

            holder = new ViewHolder();
            v = vi.inflate(Resource, null);


            holder.imageview = v.findViewById(R.id.applogo);
            holder.tvName = v.findViewById(R.id.appname);
            // Selecting the name view lets the layout's marquee setting, if any, scroll names too
            // long to fit.
            holder.tvName.setSelected(true);
            v.setTag(holder);
        } else {

            holder = (ViewHolder) v.getTag();
        }

        // Glide caches the image on disk and cross-fades it in; loading into a recycled image view
        // replaces any request still pending for it.
        Glide.with(getContext()).load(actorList.get(position).getImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into (holder.imageview);

        holder.tvName.setText(actorList.get(position).getName());

        holder.imageview.setAnimation(blinkanimation);
        return v;

    }

}
