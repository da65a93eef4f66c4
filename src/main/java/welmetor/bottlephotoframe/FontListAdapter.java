/*
 * Serves a spinner the names of font files in the assets, each row showing the name without its
 * extension and drawn in that font.
 */
package welmetor.bottlephotoframe;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row a font of the text dialog's spinner: the font's name, shown in that font from assets.
 */
public class FontListAdapter extends BaseAdapter {

    Context context;
    String[] fonts;

    public FontListAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 8 dp is converted to pixels for the screen's density, for example 16 pixels at density
        // 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(20);
        // The text is cut at the last dot, so "Serif.ttf" shows as "Serif"; each name in fonts
        // therefore needs an extension.
        row.setText(fonts[position].substring(0, fonts[position].lastIndexOf('.')));
        // The typeface is created from the asset every time a row is shown, so each entry has to
        // be a file path inside assets.
        row.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        return row;
    }
}
