package com.zenrivio.WordGame.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenrivio.WordGame.Ad.AdConfig;
import com.zenrivio.WordGame.Ad.AdScreen;
import com.zenrivio.WordGame.Data.Database.GameDatabase;
import com.zenrivio.WordGame.Data.ListItems.PuzzleListItem;
import com.zenrivio.WordGame.Data.PuzzleItems.ScanAbstractAsk;
import com.zenrivio.WordGame.Data.PuzzleItems.ScanCellAsk;
import com.zenrivio.WordGame.Data.PuzzleItems.ScanData;
import com.zenrivio.WordGame.Data.PuzzleItems.ScanWord;
import com.zenrivio.WordGame.Data.Xml.XmlLoader;
import com.zenrivio.WordGame.Data.Xml.XmlScanData;
import com.zenrivio.WordGame.GameData.Player;
import com.zenrivio.WordGame.R;
import com.zenrivio.WordGame.Utils.InternetConnection;
import com.zenrivio.WordGame.View.ScanSurfaceView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityGame extends Activity implements ScanData.OnWinListener, AdScreen.PayListener {

	private ScanSurfaceView mScanView;
	private ScanData mScanData;
	private XmlScanData mXmlScanData;
	private TextView mAskTextView;
	Cursor mCursor;
	private int mTomId;
	private int mScanId;
	private String mPictureAskText;
	
	private static final String PREF_ZOOM = "zoom_new";
	

	private KeyboardView mKeyBoardView;
	private Keyboard mKeyboard;
	private AdView mAdView;

	private SharedPreferences mSharedPreferences;
    private GameDatabase mGameDatabase;
    private Button mOpenLetterButton;
    private Player mPlayer;
    private Button mAddHelpButton;
    private TextView mHelpCountTextView;
    private AdScreen mAdScreen;
    private AlertDialog mAddHelpDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Lifts every thread-policy check for this activity, so disk and network work on the main
        // thread is not reported or blocked.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);




        // Настроить базу
        mSharedPreferences = this.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Must run before the view setup below, since it creates mScanData and mGameDatabase; if
        // it calls finish(), mScanData stays null and the rest of the setup is skipped.
        loadCrossData();
        if (mScanData == null) return;

        // Настроить представление с кроссвордом
        mScanView = (ScanSurfaceView)findViewById(R.id.ScanView);
        mScanView.setScanData(mScanData);
        mScanView.setBgColor("#F8FFE9");
        // Zoom defaults to 1 when no value has been stored under this key.
        mScanView.setZoomValue(mSharedPreferences.getFloat(PREF_ZOOM, 1f));


        // Создать клавиатуру
        mKeyboard = new Keyboard(this,R.xml.ycuken);

        // Получить из разметки клавиатуру
        mKeyBoardView = (KeyboardView)findViewById(R.id.keyboard);

        // Установить клавиатуру в представление
        mKeyBoardView.setKeyboard(mKeyboard);

        // Заставить реагировать на события
        mKeyBoardView.setOnKeyboardActionListener(mScanView);

        mPictureAskText = getResources().getString(R.string.text_ask_picture);
        mAskTextView = (TextView)findViewById(R.id.askTextView);

        // Инициализация рекламы Google
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("308DC481C757F777E8A3E028CB38115D")
                .build();

        // Start loading the ad.
        mAdView = (AdView)findViewById(R.id.adView);

        // The listener is attached after the load starts; a load that finished sooner would leave
        // the view's visibility as set in the layout.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setVisibility(View.GONE);
            }
        });

        // Установить позицию
        mScanData.selectFirstWord();

        // Игрок...
        mPlayer = new Player();
        // Hint count comes from the same "settings" preferences that saveData writes back.
        mPlayer.loadFromShared(mSharedPreferences);

        // Подключи кнопку открыть букву
        mOpenLetterButton = (Button)findViewById(R.id.openLetterButton);
        mOpenLetterButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Открыть букву
                if (mPlayer.mHelpCount > 0)
                    if (mScanData.getCurrentWord().showLetter()) {
                        mPlayer.mHelpCount --;
                        updatePlayer();
                        mScanView.invalidate();
                    }

			}
		});

        mAddHelpButton = (Button)findViewById(R.id.addHelpButton);
        mAddHelpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addTips();
            }
        });


        mHelpCountTextView = (TextView)findViewById(R.id.helpCountTextView);

        updatePlayer();

        // The ad screen and the help dialog are created last; the dialog's Yes button calls into
        // mAdScreen.
        mAdScreen = new AdScreen(this, R.string.ad_screen_game_key);
        mAdScreen.setPayListener(this);
        createAddHelpDialog();

    }

    private void createAddHelpDialog() {
        // Создаем диалоговое окно
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Название диалогового окна
        builder.setTitle(R.string.activity_game_help_dialog_title);

        // Текст диалогового окна
        builder.setMessage(R.string.activity_game_help_dialog_message);

        // Кнопка Да
        builder.setPositiveButton(getString(android.R.string.yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Пользователь нажал кнопку Да; погнали получать желания

                        mAdScreen.showPay();
                    }
                });
        // Кнопка Нет
        builder.setNegativeButton(getString(android.R.string.no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Пользователь нажал Нет
                        dialog.cancel();
                    }
                });

        // Создаем диалоговое окно из настроек
        mAddHelpDialog = builder.create();
    }

    /**
     * Called after every change to mHelpCount, so the counter text and the button's enabled state
     * stay in step.
     */
    private void updatePlayer() {
        // Обновить кол-во подсказок
        mHelpCountTextView.setText(mPlayer.getHelpCount());

        // Обновить доступность кнопки
        mOpenLetterButton.setEnabled(mPlayer.mHelpCount > 0);


    }


    /**
     * Without a connection the offer to earn hints is not shown; a message about the internet is
     * shown instead.
     */
    private void addTips() {
        if (InternetConnection.isConnected(this))
            mAddHelpDialog.show();
        else
            mAdScreen.showInternetDialog(R.string.adscreen_dialog_internet_message);

    }

    @Override
    protected void onStart() {
        super.onStart();
        checkIsWin();
    }

    /**
     * Runs on every start, so a puzzle that was already solved before opening offers to clear or
     * exit at once.
     */
    private void checkIsWin() {
        // Проверить победу
        if (mScanData.isWin()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Название диалогового окна
            builder.setTitle(R.string.activity_game_on_win_title);

            // Текст диалогового окна
            builder.setMessage(R.string.activity_game_on_win_message);

            // Кнопка Да
            builder.setPositiveButton(R.string.activity_game_on_win_button_clear,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Clearing resets the grid; selecting the first word afterwards puts
                            // the cursor back at the start.
                            mScanData.clear();
                            mScanData.selectFirstWord();
                            mScanView.invalidate();

                        }
                    });
            // Кнопка Нет
            builder.setNegativeButton(R.string.activity_game_on_win_button_exit,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Пользователь нажал Нет

                            finish();
                        }
                    });

            // Создаем диалоговое окно из настроек

            builder.create().show();
        }
    }

    @Override
    public void onPause() {
        mAdView.pause();
        // Progress is written on every pause, so leaving the app keeps the game state even if it
        // is never destroyed.
        saveData();


        super.onPause();

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads the saved grid each time the activity resumes, overwriting the in-memory state
        // with what saveData last stored.
        loadData();

        mAdView.resume();

    }

    @Override
    protected void onDestroy() {

        // A game that never loaded has no ads set up and nothing to save.
        if (mScanData != null) {
            // The timed ad is requested before saving, while the activity still exists.
            mAdScreen.showTimeAd();

            saveData();
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Nothing is saved when the database was never created.
     */
    private void saveData() {
        if (mGameDatabase != null) {
            // Сохранить в базу прогресс игры
            mGameDatabase.setPuzzleProgress(mTomId, mScanId, mScanData.getProgress() );
            // Сохранить в базу данные для продолжения игры
            mGameDatabase.setPuzzleSavedData(mScanId, mScanData.toValueString());

            // Сохранить в базу значение увеличения
            mGameDatabase.saveZoom(mScanView.getZoomValue());

            // Сохранить данные игрока в настройки
            mPlayer.saveToShared(mSharedPreferences);
        }
    }

    /**
     * Requires mGameDatabase and mScanData to be set; it is called from loadCrossData and again
     * from onResume.
     */
    private void loadData() {
        // Загрузить из базы данные для типа игры и номера
        String save = mGameDatabase.getPuzzleSaveData(mScanId);

        // Применить данные для игры
        mScanData.applySave(save);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        boolean result;

        // Arrow keys, delete and back go to the default handling; any other key that maps to a
        // Russian letter is consumed here and returns true.
        switch (keyCode) {
            // Клавиатура
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DEL:
                result = super.onKeyDown(keyCode, event);
                break;

            // BACK
            case KeyEvent.KEYCODE_BACK:
                result = super.onKeyDown(keyCode, event);
                break;


            default:
                // Выяснить букву
                String lowerCaseRussianAlphabet = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя";


                // Маленькая буква
                Character lowerCaseChar = Character.toLowerCase(event.getDisplayLabel());

                // The display label of a key with no printable label is 0, which is not in the
                // alphabet, so such keys fall through to the default handling.
                String findChar = String.valueOf(lowerCaseChar);

                if (lowerCaseRussianAlphabet.contains(findChar))
                    result = true;
                else
                    result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


	private void loadCrossData() {
        // Получить базу
        mGameDatabase = new GameDatabase(this);

        // Получить параметры
        Intent intent = getIntent();
        // -1 marks a missing extra; without both ids the activity closes at once.
        mScanId = intent.getIntExtra("SCAN_ID", -1);
        mTomId = intent.getIntExtra("TOM_ID", -1);

        // Проверить правильность параметров
        if ((mScanId == -1) || (mTomId == -1)) {
            // Ошибка в параметрах
            this.finish();
            return;
        }

        // Теперь открыть даные

        // Получить элемент списка игр
        PuzzleListItem item = mGameDatabase.getPuzzleListItem(mTomId, mScanId, this);


        // Получить имя файла с игрой
        String fileName =item.mFileName;

        // Загрузить

        mXmlScanData= XmlLoader.load(fileName, this);
        // If the puzzle file fails to load, the activity closes and mScanData stays null.
        if (mXmlScanData == null) {
            // Не загрузилось, сливать воду.
            finish();
            return;
        }

        // Загрузилось, погнали парсить


        mScanData = new ScanData();
        // The puzzle's file name also serves as its name.
        mScanData.mName = fileName;
        mScanData.calculateElements(mXmlScanData);
        // The activity listens for the win and for changes of the current word.
        mScanData.setOnWinListener(this);

        // Загрузить данные для продолжения игры
        loadData();

        // Сохранить номер последней игры
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        // The id is stored as a float, so readers must use getFloat for "LAST_ID".
        editor.putFloat("LAST_ID", mScanId);
        editor.commit();
	}

    @Override
    public void onWin() {
        // A win earns a hint and counts toward the interstitial's win rule.
        mPlayer.onWin();
        updatePlayer();
        new AdConfig(this).incWinCountPerSession();

        // Собрал? Надо поздравить с этим...
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Title and message both use the same congratulations string.
        dialog.setTitle(getString(R.string.text_congratulations));
        dialog.setMessage(getString(R.string.text_congratulations));
        dialog.setButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mAdScreen.showTimeAd();
                finish();
            }
        });
        // Closing the dialog without pressing OK still shows the timed ad and finishes, just like
        // OK.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                mAdScreen.showTimeAd();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onCurrentWordChanged(ScanWord value) {
        // Изменилось слово

        // В зависимости от вопроса изменить его
        ScanAbstractAsk absAsk= value.getAsk();
        // Text questions show their first line; any other kind is a picture and shows a fixed
        // hint.
        if (absAsk instanceof ScanCellAsk) {
            ScanCellAsk ask = (ScanCellAsk)absAsk;
            mAskTextView.setText(ask.mText1);

        } else {
            // Это рисунок, вывести просто пояснение
            mAskTextView.setText(mPictureAskText);
        }

    }

    @Override
    public void onPay() {
        // Each completed pay grants exactly one hint.
        mPlayer.mHelpCount++;
        updatePlayer();
    }
}
