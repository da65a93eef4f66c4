package welmetor.bottlephotoframe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows each frame of the list in a card; View_Holder opens the edit screen on a tap.
 */
public class Bottle_Recycler_Adapter extends RecyclerView.Adapter<View_Holder> {

    List<Data> list;

    public Bottle_Recycler_Adapter(Context context, List<Data> list) {
        this.list = list;
    }

    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with its parent's context, the activity, which View_Holder needs to
        // start the edit screen.
        return new View_Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bottle_frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(View_Holder holder, int position) {
        holder.theme.setImageResource(list.get(position).imageId);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
