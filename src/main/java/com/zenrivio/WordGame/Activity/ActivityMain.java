/*
 * Main menu screen. It opens a fullscreen window with no title bar and gives the title text a
 * typeface loaded from an asset. All four buttons share this activity's single onClick, which
 * tells them apart by reference. The catalog and other-games buttons start new activities, while
 * the about and rate buttons show dialogs built by AboutDialogBuilder.
 */
package com.zenrivio.WordGame.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.WordGame.R;
import com.zenrivio.WordGame.Utils.AboutDialogBuilder;

public class ActivityMain extends Activity implements View.OnClickListener {

	private Button mCatalogButton;
	private Button mAboutButton;
	private Button mRateButton;
	private Button mOtherGameButton;
	private long mLastId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform refuses
        // feature requests once content has been added; the fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);

        // The font is read from the app's assets folder every time this screen is created, and
        // only the title view gets it.
        Typeface font = Typeface.createFromAsset(getResources().getAssets(),
                "lobster.ttf");
        TextView text = (TextView) findViewById(R.id.textView1);
        text.setTypeface(font);

		// Кнопка Каталог
		mCatalogButton = (Button)findViewById(R.id.catalogButton);
		mCatalogButton.setOnClickListener(this);

		// Кнопка О программе
		mAboutButton = (Button)findViewById(R.id.aboutButton);
		mAboutButton.setOnClickListener(this);
		
		mRateButton = (Button)findViewById(R.id.rateButton);
		mRateButton.setOnClickListener(this);

		mOtherGameButton = (Button)findViewById(R.id.otherGameButton);
		mOtherGameButton.setOnClickListener(this);


		updateContinueButtonVisible();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateContinueButtonVisible();
	}

	private void updateContinueButtonVisible() {

	}

	@Override
	public void onClick(View v) {

		// Каталог
		if (v == mCatalogButton) {
			// Перейти к активности
			Intent intent = new Intent(this, ActivityCollectionList.class);

			startActivity(intent);
		}
		// О программе
		else if (v == mAboutButton) {
			// Открыть диалоговое окно


			try {
				AlertDialog dialog = AboutDialogBuilder.create(this);
				dialog.show();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} 


		}
		else if (v == mRateButton) {
			// Открыть диалоговое окно

			try {
				AlertDialog dialog = AboutDialogBuilder.createRate(this);
				dialog.show();
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		else if (v == mOtherGameButton) {
			// Открыть другие игры
			Intent intent = new Intent(this, OtherGameActivity.class);

			startActivity(intent);
		}


	}
}
