/*
 * Shows the puzzles of one volume in a grid and opens the tapped puzzle in ActivityGame. A tap on
 * a button inside the grid records the button's tagged item. If the device is online, it then
 * offers an unlock dialog; if not, it shows a connection notice. When AdScreen reports a completed
 * payment through onPay, the recorded puzzle is marked as bought in the database and the grid is
 * asked to redraw.
 */
package com.zenrivio.WordGame.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.zenrivio.WordGame.Ad.AdScreen;
import com.zenrivio.WordGame.Ad.Video.AdVideo;
import com.zenrivio.WordGame.Data.Adapter.PuzzleListAdapter;
import com.zenrivio.WordGame.Data.Database.GameDatabase;
import com.zenrivio.WordGame.Data.ListItems.PuzzleListItem;
import com.zenrivio.WordGame.R;
import com.zenrivio.WordGame.Utils.InternetConnection;

public class ActivityPuzzleList extends Activity implements View.OnClickListener, AdVideo.OnBuyByWatchListener, AdScreen.PayListener {

    private GridView mGridView;
    private PuzzleListAdapter mAdapter;
    private int mTomId;
    private GameDatabase mGameDatabase;
    private AlertDialog mBuyByViewDialog;
    private PuzzleListItem mCurrentItem;
    private AdScreen mAdScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_puzzle_list);

        // Получить номер тома
        mTomId = getIntent().getIntExtra("TOM_ID", -1);

        // Найти таблицу кроссвордов
        mGridView = (GridView)findViewById(R.id.ScanGridView);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Получить ссылку на объект
                PuzzleListItem item = (PuzzleListItem)mAdapter.getItem(position);
                // Открыть активность по коду кроссворда
                Intent intent = new Intent(ActivityPuzzleList.this, ActivityGame.class);
                intent.putExtra("SCAN_ID", item.mId);
                intent.putExtra("TOM_ID", mTomId);

                startActivity(intent);
            }
        });

        // AdScreen is given the level ad key and reports payment back through onPay, which is the
        // only place in this class that unlocks a puzzle.
        mAdScreen = new AdScreen(this, R.string.ad_screen_level_key);
        mAdScreen.setPayListener(this);
        // The dialog is built once here and reused for every buy attempt.
        createBuyByViewDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Получить базу
        mGameDatabase = new GameDatabase(this);
        mAdapter = new PuzzleListAdapter(mTomId, this, mGameDatabase, this);
        mGridView.setAdapter(mAdapter);
    }

    private void createBuyByViewDialog() {
        // Создаем диалоговое окно
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Название диалогового окна
        builder.setTitle(R.string.activity_puzzle_buy_dialog_title);

        // Текст диалогового окна
        builder.setMessage(R.string.activity_puzzle_buy_dialog_message);

        // Кнопка Да
        builder.setPositiveButton(getString(android.R.string.yes),
                new DialogInterface.OnClickListener() {
                    // Yes only hands control to AdScreen; the puzzle is unlocked later, in onPay.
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
        mBuyByViewDialog = builder.create();
    }

    private void buyPuzzle() {

        // The buy dialog is shown only when a connection is reported; otherwise AdScreen shows a
        // notice with the puzzle-specific message.
        if (InternetConnection.isConnected(this))
            mBuyByViewDialog.show();
        else
            mAdScreen.showInternetDialog(R.string.adscreen_dialog_internet_message_get_puzzle);
    }

    @Override
    public void onClick(View v) {
        // Нужно открыть диалоговое окно на просмотр видео
        if (v instanceof Button) {
            Button btn = (Button)v;
            Object oItem = btn.getTag();
            mCurrentItem = (PuzzleListItem)oItem;
            buyPuzzle();
            Log.d("ActivityPuzzleList", "onClick");
        }
    }

    @Override
    public void onBuyByWatch() {
    }

    @Override
    public void onPay() {
        // If a payment arrives before any buy button was pressed, nothing is unlocked; otherwise
        // the grid is told its data changed so it redraws.
        if (mCurrentItem != null) {
            mGameDatabase.buyPuzzle(mCurrentItem.mId);
            mAdapter.notifyDataSetChanged();
        }
    }
}
