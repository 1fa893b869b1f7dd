/*
 * Shows one mod's page from the intent extras: its pictures in a ViewPager, its title and
 * description, and a download button. Pressing the button copies the asset named by the file extra
 * into the app's own external Downloads folder, then toasts the saved path or an error naming the
 * file.
 */
package com.fr.dog.mods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A mod's page, opened by AdapterMod and AdapterFavorite with the extras position, image, file,
 * title and description.
 */
public class ModActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod);
        Intent intent = getIntent();

        // Each image name cut at its first '.' is its drawable's name, as in the adapters.
        ArrayList<String> images = intent.getStringArrayListExtra("image");
        // One page per image name, so "furniture.png" and "furniture_2.png" give two pages.
        int[] drawables = new int[images.size()];
        for (int i = 0; i < images.size(); i++) {
            String image = images.get(i);
            // Math.max keeps substring from throwing when a name has no '.', where indexOf gives
            // -1. A name with no matching drawable gets id 0 from getIdentifier.
            drawables[i] = getResources().getIdentifier(image.substring(0, Math.max(image.indexOf('.'), 0)),
                    "drawable", getPackageName());
        }
        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(new ImageAdapter(this, drawables));
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.desc)).setText(intent.getStringExtra("description"));

        // Final so that the anonymous listener can capture it; the extra is read once, at
        // creation.
        final String file = intent.getStringExtra("file");
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveFile(file);
            }
        });
    }

    // Copies the mod's file from the assets into the app's Downloads folder and says where.
    private void saveFile(String file) {
        // A folder private to the app on external storage, so writing it needs no storage
        // permission.
        File out = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file);
        // The asset is opened before the output stream is made, so a file missing from the assets
        // throws here and no empty file is left behind. Both streams are closed by
        // try-with-resources, even on failure.
        try (InputStream in = getAssets().open(file); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
            Toast.makeText(this, getString(R.string.saved_to, out.getPath()), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.not_saved, file), Toast.LENGTH_LONG).show();
        }
    }
}
