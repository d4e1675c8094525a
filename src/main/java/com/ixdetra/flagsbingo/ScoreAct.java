/*
 * Lists the saved top scores from DatabaseHelper and offers the Google Play Games leaderboard.
 * Whether the world-score button is shown depends on the last signed-in account, from the sign-in
 * MainAct starts. ScoreAdapter draws each ScoreVo with a tinted trophy for ranks 1 to 3 and a
 * plain rank number for all others. Scores are formatted with the shared DecimalFormat.
 */
package com.ixdetra.flagsbingo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.ixdetra.flagsbingo.ad.BaseActivity;
import com.ixdetra.flagsbingo.helper.ADHelper;
import com.ixdetra.flagsbingo.helper.Api35Helper;
import com.ixdetra.flagsbingo.helper.DatabaseHelper;
import com.ixdetra.flagsbingo.vo.ScoreVo;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ScoreAct extends BaseActivity {
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * Null when no account is signed in. This hides the world-score button and makes its click do
     * nothing.
     */
    GoogleSignInAccount account;
    TextView tvWorldScore;
    DecimalFormat scoreFormat;
    ListView lvScore;
    ArrayList<ScoreVo> scoreList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score);
        Api35Helper.edgeToEdge(this);

        ADHelper.settingAd(this);

        account = GoogleSignIn.getLastSignedInAccount(this);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Pattern with at least three integer digits and one decimal digit; 12.34 formats as
        // "012.3".
        scoreFormat = new DecimalFormat("000.0");

        scoreList = DatabaseHelper.getScore100List();
        
        tvWorldScore = findViewById(R.id.tv_world_score);
        // The listener below is still attached, so it checks account again itself.
        if(account == null) {
            tvWorldScore.setVisibility(View.GONE);
        }
        tvWorldScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while requesting the leaderboard is caught and ignored,
                // leaving the screen as it was.
                try {
                    if(account != null) {
                        String leaderboardID = getString(R.string.leaderboard_id_prod);
                        // The leaderboard intent is fetched asynchronously, and the screen is
                        // started only when the task succeeds.
                        Games.getLeaderboardsClient(ScoreAct.this, account).getLeaderboardIntent(leaderboardID)
                                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                                    @Override
                                    public void onSuccess(Intent intent) {
                                        startActivityForResult(intent, RC_LEADERBOARD_UI);
                                    }
                                });
                    }
                } catch (Exception e) {
                }
            }
        });

        lvScore = findViewById(R.id.lv_score);
        lvScore.setAdapter(new ScoreAdapter(this, 0, scoreList));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private class ScoreAdapter extends ArrayAdapter<ScoreVo> {
        private ArrayList<ScoreVo> items;
        public ScoreAdapter(Context context, int textViewResourceId,
                             ArrayList<ScoreVo> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows are reused. Because of this, every branch below sets both
            // visibilities, so a reused row does not keep another row's trophy or medal state.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.score_list_item, null);
            }
            ScoreVo vo = items.get(position);

            //TextView trophy
            TextView tvTrophy = v.findViewById(R.id.tv_trophy);
            // Both views get the rank number, and the branch below picks which one is visible.
            tvTrophy.setText(String.valueOf(vo.rank));

            //TextView medal
            TextView tvMedal = v.findViewById(R.id.tv_medal);
            tvMedal.setText(String.valueOf(vo.rank));
            // Ranks 1, 2 and 3 each get a different trophy tint.
            if(vo.rank == 1){
                tvTrophy.setVisibility(View.VISIBLE);
                tvMedal.setVisibility(View.GONE);
                // mutate() gives this row its own drawable state, so the tint does not spread to
                // other views that share the background.
                DrawableCompat.setTint(tvTrophy.getBackground().mutate(), Color.parseColor("#d4af37"));
            }else if(vo.rank == 2){
                tvTrophy.setVisibility(View.VISIBLE);
                tvMedal.setVisibility(View.GONE);
                DrawableCompat.setTint(tvTrophy.getBackground().mutate(), Color.parseColor("#c5c5c5"));
            }else if(vo.rank == 3){
                tvTrophy.setVisibility(View.VISIBLE);
                tvMedal.setVisibility(View.GONE);
                DrawableCompat.setTint(tvTrophy.getBackground().mutate(), Color.parseColor("#804a00"));
            }else{
                tvTrophy.setVisibility(View.GONE);
                tvMedal.setVisibility(View.VISIBLE);
            }

            //TextView score
            TextView tvScore = v.findViewById(R.id.tv_score);
            tvScore.setText(scoreFormat.format(vo.score));

            //TextView tvDate
            TextView tvDate = v.findViewById(R.id.tv_date);
            tvDate.setText(vo.date);

            //TextView tvTime
            TextView tvTime = v.findViewById(R.id.tv_time);
            tvTime.setText(vo.time);

            return v;
        }
    }
}
