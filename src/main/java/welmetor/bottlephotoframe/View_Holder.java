/*
 * Holds one card row of a RecyclerView; tapping it stores the row's adapter position in a shared
 * static field, closes the current activity and opens the bottle edit screen.
 */
package welmetor.bottlephotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class View_Holder extends RecyclerView.ViewHolder implements View.OnClickListener{

    ImageView theme;
    CardView cv;
    TextView title;
    Context context;
    Intent intent;
    SharedPreferences spf;

    private final Context mContext;
    public View_Holder(View itemView) {
        super(itemView);
        // Kept because onClick casts this context to Activity, so rows must be inflated from an
        // Activity context.
        this.mContext = itemView.getContext();
        cv = itemView.findViewById(R.id.cardView);
        theme = itemView.findViewById(R.id.img);
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // May be RecyclerView.NO_POSITION (-1) if the row is gone; that value is stored unchanged.
        int position = getAdapterPosition();
        try{
            Intent i = new Intent(this.mContext, Bottle_EditActivity.class);
            // Set before launching so the edit screen can read which frame was chosen.
            CustomVariables.frame_pos = position;
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ((Activity) this.mContext).finish();
            this.mContext.startActivity(i);
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }

    }

}
