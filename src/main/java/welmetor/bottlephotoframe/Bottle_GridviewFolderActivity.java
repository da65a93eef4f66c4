/*
 * Lists the files in the app's folder on external storage, sorted by path, and shows each one as a
 * 300-pixel-high, centre-cropped thumbnail that Glide loads. A tap puts the picture's path and a
 * downscaled bitmap into CustomVariables' statics and then starts the full view, so those statics
 * hold that picture when the full view opens.
 */
package welmetor.bottlephotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My album: a grid of the pictures that the edit screen saved in <external storage>/<app_name>/;
 * a tap opens one in the full view.
 */
public class Bottle_GridviewFolderActivity extends AppCompatActivity {

    GridView gridView;
    List<File> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottle_gridview_folder);

        // listFiles returns null when the folder does not exist or cannot be read; the null check
        // then leaves pictures empty, and the grid shows no items.
        File folder = new File(Environment.getExternalStorageDirectory(), CustomVariables.app_name);
        File[] files = folder.listFiles();
        if (files != null) {
            // File's natural order is by path, so the grid order is stable, and a grid position is
            // the same index in pictures when a tap is handled.
            Arrays.sort(files);
            pictures.addAll(Arrays.asList(files));
        }

        gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused only if it is an ImageView. The layout params are set
                // on every call because a new view has none.
                ImageView thumb = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                thumb.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // override(300) makes Glide decode at about 300 pixels, not at the photo's full
                // size.
                Glide.with(getContext()).load(getItem(position)).apply(new RequestOptions().override(300)).into(thumb);
                return thumb;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File picture = pictures.get(position);
                // Both statics are set before startActivity so the full view finds this picture's
                // values and not those of an earlier tap.
                CustomVariables.pass_st = picture.getPath();
                CustomVariables.pass_bm = ImageUtil.getInstance().getCompressedBitmap(picture.getPath());
                startActivity(new Intent(getApplicationContext(), Bottle_FullviewImageActivity.class));
            }
        });
    }
}
