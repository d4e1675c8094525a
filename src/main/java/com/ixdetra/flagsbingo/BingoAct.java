/*
 * Runs a timed 5x5 flag bingo round. 25 random flags fill the grid, the centre flag is asked
 * first, and the player picks its name from four buttons. A correct answer marks the flag as
 * answered and advances a queue, while a wrong answer or a skip sends the flag to the back of that
 * queue. Background threads for the countdown, the clock, answer feedback and the bingo-chance
 * banner only sleep and post coded messages to one Handler, which does all view work. The round
 * ends with a win when a correct answer completes a row, column or diagonal, or with game over at
 * 300 seconds.
 */
package com.ixdetra.flagsbingo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdetra.flagsbingo.ad.BaseActivity;
import com.ixdetra.flagsbingo.helper.ADHelper;
import com.ixdetra.flagsbingo.helper.Api35Helper;
import com.ixdetra.flagsbingo.helper.ConfHelper;
import com.ixdetra.flagsbingo.helper.DatabaseHelper;
import com.ixdetra.flagsbingo.helper.FlagHelper;
import com.ixdetra.flagsbingo.vo.FlagVo;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class BingoAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView ivQuiz, ivQuiz2, ivQuiz3, ivQuizResult;
	TextView tvTitle, tvTime1, tvTime2, tvTime3, tvTime4, tvTime5;
	GridView gvBingo;
	TextView tvAnswer1, tvAnswer2, tvAnswer3, tvAnswer4;
	TextView tvNext;
	LinearLayout llReady, llResult, llBingoChance, llGameOver;
	TextView tvReady;
	RelativeLayout rlBingo;
	TextView tvBingoScore, tvBingoOk, tvGameOverOk;
	ListView lvResultBingo, lvResultGameOver;

	/**
	 * Pattern "000.0" yields five characters for the times shown here, e.g. 47.3 becomes "047.3",
	 * which is why the clock puts one character in each of five TextViews.
	 */
	DecimalFormat timeFormat;
	Calendar timeScore;
	FlagVo answerVo;
	/**
	 * Position 0 to 3 of the correct name among tvAnswer1 to tvAnswer4, as returned by setQuiz.
	 */
	int answerIdx;
	/**
	 * The 25 board cells in row-major order, five per row; the line checks compute indices from
	 * this order.
	 */
	ArrayList<FlagVo> srcFlagList;
	/**
	 * Queue of flags still to answer: index 0 is the current question, and indices 1 and 2 are
	 * shown as gray previews.
	 */
	ArrayList<FlagVo> answerFlagList;
	/**
	 * Answered flags that would complete a line together with the current question; FlagAdapter
	 * gives them the bingo card background.
	 */
	ArrayList<FlagVo> bingoChanceList;

	LottieAnimationView lavBingo, lavBingoChance, lavGameOver;

	MediaPlayer mpReady, mpGo, mpSuccess, mpFail, mpBingo, mpGameOver, mpButton;

	int readyCount = 3;
	boolean isBingoChance;
	/**
	 * Loop conditions for the countdown and clock threads; clearing them lets those threads end.
	 */
	boolean isRunReady = true, isRunTimer = true;
	private ColorMatrixColorFilter grayFilter;

	private static final int RC_LEADERBOARD_UI = 9004;
	GoogleSignInAccount account;

	/**
	 * Message codes: 100 and 200 hide the O/X mark and advance after a right or wrong answer, 300
	 * drives the countdown, 400 updates the clock, and 500 fades out the bingo-chance banner.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				// Success process message.
				ivQuizResult.setVisibility(View.GONE);
				next(true);
			} else if (msg.what == 200) {
				// Fail process message.
				ivQuizResult.setVisibility(View.GONE);
				next(false);
			} else if (msg.what == 300) {
				// Ready, Go process message.
				int sec = msg.getData().getInt("READY");
				// Counts 3, 2 and 1 pop in from zero scale; the final 0 restores scale, removes
				// the overlay and starts the clock.
				if (sec > 0) {
					tvReady.setText(String.valueOf(sec));
					tvReady.setScaleX(0);
					tvReady.setScaleY(0);
					tvReady.animate().scaleX(1).scaleY(1);
				} else {
					tvReady.setScaleX(1);
					tvReady.setScaleY(1);
					llReady.setVisibility(View.GONE);
					runTimer();
				}
			} else if (msg.what == 400) {
				// Time message.
				double d = msg.getData().getDouble("TIME");

				// Below 300 seconds the time is shown, e.g. 12.34 formats to "012.3" and each
				// character lands in its own TextView.
				if (d < 300) {
					String timeStr = timeFormat.format(d);
					tvTime1.setText(String.valueOf(timeStr.charAt(0)));
					tvTime2.setText(String.valueOf(timeStr.charAt(1)));
					tvTime3.setText(String.valueOf(timeStr.charAt(2)));
					tvTime4.setText(String.valueOf(timeStr.charAt(3)));
					tvTime5.setText(String.valueOf(timeStr.charAt(4)));

					// In the last ten seconds the digits blink: red during the first half of each
					// second and white in the second half, e.g. 295.2 is red and 295.7 is white.
					if (d > 290) {
						int iD = (int)d;
						double dT = d - iD;
						if (dT < 0.5) {
							tvTime1.setTextColor(Color.RED);
							tvTime2.setTextColor(Color.RED);
							tvTime3.setTextColor(Color.RED);
							tvTime4.setTextColor(Color.RED);
							tvTime5.setTextColor(Color.RED);
						}
						else {
							tvTime1.setTextColor(Color.WHITE);
							tvTime2.setTextColor(Color.WHITE);
							tvTime3.setTextColor(Color.WHITE);
							tvTime4.setTextColor(Color.WHITE);
							tvTime5.setTextColor(Color.WHITE);
						}
					}
				} else {
					// Clearing the timer flag ends the clock thread, and the display is pinned to
					// exactly 300.0 before the game-over overlay appears.
					isRunTimer = false;
					tvTime1.setText("3");
					tvTime2.setText("0");
					tvTime3.setText("0");
					tvTime4.setText(".");
					tvTime5.setText("0");

					lavGameOver.playAnimation();
					llGameOver.setVisibility(View.VISIBLE);
					llResult.setVisibility(View.VISIBLE);
					playSound(mpGameOver);

					// Sorts the board list in place so the most-missed flags come first. The grid
					// adapter reads this same list, so cells no longer match board positions; this
					// happens only once the round is over.
					Collections.sort(srcFlagList, new QuizResultSorter());
					lvResultGameOver.setAdapter(new QuizResultAdapter(BingoAct.this, 0, srcFlagList));
				}

			} else if (msg.what == 500) {
				// Cancels the fade-in started by next() about 300 ms earlier, jumps to full
				// opacity, then fades the banner out over three seconds.
				llBingoChance.animate()
						.cancel();
				llBingoChance.setAlpha(1);
				llBingoChance.setVisibility(View.VISIBLE);
				llBingoChance.animate()
						.setDuration(3000)
						.alpha(0);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bingo);

		/** Edge to Edge */
		Api35Helper.edgeToEdge(this);

		/** Ad Load */
		ADHelper.settingAd(this);
		ADHelper.loadAdmobInterstitialAd(this);

		account = GoogleSignIn.getLastSignedInAccount(this);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		bingoChanceList = new ArrayList<FlagVo>();

		mpReady = MediaPlayer.create(this, R.raw.ready);
		mpGo = MediaPlayer.create(this, R.raw.go);
		mpSuccess = MediaPlayer.create(this, R.raw.success_jingle);
		mpFail = MediaPlayer.create(this, R.raw.fail);
		mpBingo = MediaPlayer.create(this, R.raw.bingo);
		mpGameOver = MediaPlayer.create(this, R.raw.game_over);
		mpButton = MediaPlayer.create(this, R.raw.button);

		timeFormat = new DecimalFormat("000.0");

		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		grayFilter = new ColorMatrixColorFilter(cm);

		// 25 flags are requested because the row, column and diagonal index math assumes a 5x5
		// board.
		srcFlagList = DatabaseHelper.getRandomFlagList(25);

		tvTitle = findViewById(R.id.tv_title);
		tvTitle.setSelected(true);

		tvTime1 = findViewById(R.id.tv_time1);
		tvTime2 = findViewById(R.id.tv_time2);
		tvTime3 = findViewById(R.id.tv_time3);
		tvTime4 = findViewById(R.id.tv_time4);
		tvTime5 = findViewById(R.id.tv_time5);

		gvBingo = findViewById(R.id.gv_bingo);
		gvBingo.setAdapter(new FlagAdapter(this, 0, srcFlagList));

		ivQuiz = findViewById(R.id.iv_quiz);
		ivQuiz2 = findViewById(R.id.iv_quiz2);
		// The two preview images stay grayscale so only ivQuiz shows the current flag in colour.
		ivQuiz2.setColorFilter(grayFilter);
		ivQuiz3 = findViewById(R.id.iv_quiz3);
		ivQuiz3.setColorFilter(grayFilter);

		tvAnswer1 = findViewById(R.id.tv_answer1);
		tvAnswer1.setOnClickListener(this);
		tvAnswer2 = findViewById(R.id.tv_answer2);
		tvAnswer2.setOnClickListener(this);
		tvAnswer3 = findViewById(R.id.tv_answer3);
		tvAnswer3.setOnClickListener(this);
		tvAnswer4 = findViewById(R.id.tv_answer4);
		tvAnswer4.setOnClickListener(this);
		tvNext = findViewById(R.id.tv_next);
		tvNext.setOnClickListener(this);

		llReady = findViewById(R.id.ll_ready);
		llReady.setVisibility(View.VISIBLE);
		// This overlay, rlBingo and llGameOver get click listeners with empty branches in onClick,
		// so taps land on the overlay instead of on the controls beneath it.
		llReady.setOnClickListener(this);

		tvReady = findViewById(R.id.tv_ready);

		ivQuizResult = findViewById(R.id.iv_quiz_result);
		ivQuizResult.setVisibility(View.GONE);

		llResult = findViewById(R.id.ll_result);
		llResult.setVisibility(View.GONE);

		rlBingo = findViewById(R.id.rl_bingo);
		rlBingo.setVisibility(View.GONE);
		rlBingo.setOnClickListener(this);

		tvBingoScore = findViewById(R.id.tv_bingo_score);
		tvBingoOk = findViewById(R.id.tv_bingo_ok);
		tvBingoOk.setOnClickListener(this);

		lvResultBingo = findViewById(R.id.lv_result_bingo);
		lvResultBingo.setOnItemClickListener(this);

		lavBingo = findViewById(R.id.lav_bingo);

		llBingoChance = findViewById(R.id.ll_bingo_chance);
		llBingoChance.setVisibility(View.GONE);
		lavBingoChance = findViewById(R.id.lav_bingo_chance);

		llGameOver = findViewById(R.id.ll_game_over);
		llGameOver.setVisibility(View.GONE);
		llGameOver.setOnClickListener(this);

		lavGameOver = findViewById(R.id.lav_game_over);

		tvGameOverOk = findViewById(R.id.tv_game_over_ok);
		tvGameOverOk.setOnClickListener(this);

		lvResultGameOver = findViewById(R.id.lv_result_game_over);
		lvResultGameOver.setOnItemClickListener(this);

		// loadQuiz runs before runReady so the first question and its answers are in place when
		// the countdown hides the overlay.
		loadQuiz();

		runReady();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ending the loops stops the background threads from posting to the handler after the
		// activity is gone.
		isRunReady = false;
		isRunTimer = false;
	}

	@Override
	public void onBackPressed() {
		isRunReady = false;
		isRunTimer = false;

		// Each gameplay sound is stopped before the interstitial is shown and the activity
		// finishes.
		mpReady.stop();
		mpGo.stop();
		mpSuccess.stop();
		mpFail.stop();
		mpBingo.stop();
		mpGameOver.stop();

		ADHelper.displayInterstitial(this);

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// While the O/X mark is visible, a previous answer is still being processed, so taps are
		// ignored; this keeps one answer from being counted twice.
		if (ivQuizResult.getVisibility() == View.VISIBLE)
			return;

		// A skip is treated like a wrong answer for the queue: the flag goes to the back, but no X
		// is recorded.
		if (v.equals(tvNext)) {
			next(false);
			playSound(mpButton);
		}
		else if (v.equals(tvAnswer1)) {
			if (answerIdx == 0)
				runResult(true);
			else
				runResult(false);
		}
		else if (v.equals(tvAnswer2)) {
			if (answerIdx == 1)
				runResult(true);
			else
				runResult(false);
		}
		else if (v.equals(tvAnswer3)) {
			if (answerIdx == 2)
				runResult(true);
			else
				runResult(false);
		}
		else if (v.equals(tvAnswer4)) {
			if (answerIdx == 3)
				runResult(true);
			else
				runResult(false);
		}
		else if (v.equals(tvBingoOk) || v.equals(tvGameOverOk)) {
			// Both result screens leave through onBackPressed, so the sounds are stopped and the
			// interstitial is shown.
			playSound(mpButton);
			onBackPressed();
		}
		else if (v.equals(llReady) || v.equals(rlBingo)) {
			// Do nothing.
		}
		else if (v.equals(llGameOver)) {
			// Do nothing.
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Only the result lists register this listener; the tapped flag's wikiUrl is passed to
		// WebAct under "WIKI_URL".
		FlagVo flag = (FlagVo)parent.getItemAtPosition(position);
		Intent intent = new Intent(this, WebAct.class);
		intent.putExtra("WIKI_URL", flag.wikiUrl);
		startActivity(intent);
	}

	/***************************************************************
	 * Private method.
	 ***************************************************************/

	private void loadQuiz() {
		// Index 12 is the centre cell of the 5x5 board, so the first question uses the middle
		// flag.
		int idx = 12;
		answerVo = srcFlagList.get(idx);
		answerVo.isSelected = true;
		answerIdx = setQuiz(answerVo);

		answerFlagList = new ArrayList<FlagVo>();
		for (int i = 0; i < srcFlagList.size(); i++) {
			FlagVo vo = srcFlagList.get(i);
			if (answerVo.id.equals(vo.id))
				continue;

			// Builds a shuffled queue by inserting each other flag at a random index below the
			// current size, which leaves 24 flags in it.
			if (answerFlagList.size() == 0)
				answerFlagList.add(vo);
			else {
				Random r = new Random();
				int a = r.nextInt(answerFlagList.size());
				answerFlagList.add(a, vo);
			}
		}

		// The answer goes to the front after shuffling, so index 0 is the current question and
		// indices 1 and 2 feed the previews.
		answerFlagList.add(0, answerVo);
		ivQuiz.setImageBitmap(answerFlagList.get(0).getFlag(this));
		ivQuiz2.setImageBitmap(answerFlagList.get(1).getFlag(this));
		ivQuiz3.setImageBitmap(answerFlagList.get(2).getFlag(this));
	}

	
	/**
	 * Removes the current question from the front of the queue; when isBingo is false, the flag is
	 * appended again so it returns later. With fewer than three flags left, it returns before
	 * changing the question, because three are needed for the main image and the two previews.
	 */
	private void next(boolean isBingo) {
		FlagVo vo = answerFlagList.get(0);
		vo.isSelected = false;
		answerFlagList.remove(vo);
		if (!isBingo)
			answerFlagList.add(vo);
		if (answerFlagList.size() < 3)
			return;

		answerVo = answerFlagList.get(0);
		answerVo.isSelected = true;
		answerIdx = setQuiz(answerVo);
		((FlagAdapter)gvBingo.getAdapter()).notifyDataSetChanged();
		
		ivQuiz.setImageBitmap(answerFlagList.get(0).getFlag(this));
		ivQuiz2.setImageBitmap(answerFlagList.get(1).getFlag(this));
		ivQuiz3.setImageBitmap(answerFlagList.get(2).getFlag(this));
		
		// An empty list means the new question cannot finish any line, and the banner is hidden.
		bingoChanceList = getBingoChance(answerVo);
		isBingoChance = (bingoChanceList.size() > 0);
		if (isBingoChance) {
			llBingoChance.animate().cancel();
			llBingoChance.setAlpha(0);
			llBingoChance.setVisibility(View.VISIBLE);
			llBingoChance.animate()
					.setDuration(3000)
					.alpha(1);

			// Posts 500 after 300 ms so the handler replaces this fade-in with a fade-out from
			// full opacity.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(300);
						handler.sendEmptyMessage(500);
					} catch (Exception e) {
						Log.e("ERR", Log.getStackTraceString(e));
					}
				}
			}.start();
		} else {
			llBingoChance.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true when the row, column or a diagonal through vo already has four answered cells.
	 * vo is an unanswered queued flag, so four means it would complete that line. For vo at index
	 * 13, the row is cells 10 to 14 and the column is cells 3, 8, 13, 18 and 23.
	 */
	private boolean isBingoChance(FlagVo vo) {
		int selIdx = srcFlagList.indexOf(vo);
		int row = (selIdx / 5) * 5;
		int col = selIdx % 5;
		
		int count = 0;
		for (int i = 0; i < 5; i++) {
			if (srcFlagList.get(row + i).isBingo)
				count++;
		}
		if (count == 4) {
			return true;
		}
		
		count = 0;
		for (int i = 0; i < 5; i++) {
			if (srcFlagList.get(col + (i * 5)).isBingo)
				count++;
		}
		if (count == 4) {
			return true;
		}

		// The main diagonal holds indices 0, 6, 12, 18 and 24, reached as i * 6, and is checked
		// only when vo lies on it.
		if (selIdx == 0 || selIdx == 6 || selIdx == 12 || selIdx == 18 || selIdx == 24) {
			count = 0;
			for (int i = 0; i < 5; i++) {
				if (srcFlagList.get(i * 6).isBingo)
					count++;
			}
			
			if (count == 4) {
				return true;
			}
		}

		// The other diagonal holds indices 4, 8, 12, 16 and 20, reached as i * 4 + 4.
		if (selIdx == 4 || selIdx == 8 || selIdx == 12 || selIdx == 16 || selIdx == 20) {
			count = 0;
			for (int i = 0; i < 5; i++) {
				if (srcFlagList.get(i * 4 + 4).isBingo)
					count++;
			}
			
			if (count == 4) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Runs the same line checks as isBingoChance, but collects the four answered flags of each
	 * nearly complete line instead of returning early. Lines through one cell share only that
	 * cell, and it is unanswered, so the result has no duplicates and at most 16 entries.
	 */
	private ArrayList<FlagVo> getBingoChance(FlagVo vo) {
		ArrayList<FlagVo> list = new ArrayList<FlagVo>();
		ArrayList<FlagVo> list2 = new ArrayList<FlagVo>();
		int selIdx = srcFlagList.indexOf(vo);
		int row = (selIdx / 5) * 5;
		int col = selIdx % 5;

		int count = 0;
		// list2 is cleared before each line so only that line's answered flags are kept when it
		// reaches four.
		list2.clear();
		for (int i = 0; i < 5; i++) {
			FlagVo vo1 = srcFlagList.get(row + i);
			if (vo1.isBingo) {
				count++;
				list2.add(vo1);
			}
		}
		if (count == 4) {
			list.addAll(list2);
		}

		count = 0;
		list2.clear();
		for (int i = 0; i < 5; i++) {
			FlagVo vo1 = srcFlagList.get(col + (i * 5));
			if (vo1.isBingo) {
				count++;
				list2.add(vo1);
			}
		}
		if (count == 4) {
			list.addAll(list2);
		}
		
		if (selIdx == 0 || selIdx == 6 || selIdx == 12 || selIdx == 18 || selIdx == 24) {
			count = 0;
			list2.clear();
			for (int i = 0; i < 5; i++) {
				FlagVo vo1 = srcFlagList.get(i * 6);
				if (vo1.isBingo) {
					count++;
					list2.add(vo1);
				}
			}
			
			if (count == 4) {
				list.addAll(list2);
			}
		}

		if (selIdx == 4 || selIdx == 8 || selIdx == 12 || selIdx == 16 || selIdx == 20) {
			count = 0;
			list2.clear();
			for (int i = 0; i < 5; i++) {
				FlagVo vo1 = srcFlagList.get(i * 4 + 4);
				if (vo1.isBingo) {
					count++;
					list2.add(vo1);
				}
			}
			
			if (count == 4) {
				list.addAll(list2);
			}
		}

		return list;
	}

	/**
	 * Fills the four answer buttons with the options from DatabaseHelper.getQuizList, plus vo
	 * inserted at a random position from 0 to 3; that insert needs the returned list to hold at
	 * least three entries. Position 0 maps to tvAnswer1 and 3 to tvAnswer4, which onClick compares
	 * against.
	 */
	private int setQuiz(FlagVo vo) {
		ArrayList<FlagVo> list = DatabaseHelper.getQuizList(vo.id);
		Random rand = new Random();
		int answerIdx = rand.nextInt(4);
		list.add(answerIdx, vo);

		// Entries beyond the fourth are never shown.
		for (int i = 0; i < list.size(); i++) {
			FlagVo vo1 = list.get(i);
			if (i == 0)
				tvAnswer1.setText(vo1.name);
			if (i == 1)
				tvAnswer2.setText(vo1.name);
			if (i == 2)
				tvAnswer3.setText(vo1.name);
			if (i == 3)
				tvAnswer4.setText(vo1.name);
		}

		return answerIdx;
	}

	/**
	 * Sends 3, 2, 1 and then 0 at one-second intervals; the handler starts the clock on 0, about
	 * four seconds after the call. The ready sound plays for the numbers and the go sound for 0.
	 */
	private void runReady() {
		new Thread() {
			public void run() {
				for (int i = 3; isRunReady && i >= 0; i--) {
					try {
						Thread.sleep(1000);

						Bundle b = new Bundle();
						b.putInt("READY", i);
						Message msg = handler.obtainMessage();
						msg.what = 300;
						msg.setData(b);
						handler.sendMessage(msg);

						if (i == 3 || i == 2 || i == 1) {
							playSound(mpReady);
						} else {
							playSound(mpGo);
						}
					} catch (Exception e) {
						continue;
					}
				}
			}
		}.start();
	}

	/**
	 * The start time is taken here on the UI thread and each tick measures against it, so the
	 * shown time does not drift with the 100 ms sleeps.
	 */
	private void runTimer() {
		timeScore = Calendar.getInstance();
		new Thread() {
			public void run() {
				while (isRunTimer) {
					try {
						Calendar calNow = Calendar.getInstance();
						double d = (calNow.getTimeInMillis() - timeScore.getTimeInMillis()) / 1000.0;

						Bundle b = new Bundle();
						b.putDouble("TIME", d);
						Message msg = handler.obtainMessage();
						msg.what = 400;
						msg.setData(b);
						handler.sendMessage(msg);

						Thread.sleep(100);
					} catch (Exception e) {
						Log.e("ERR", Log.getStackTraceString(e));
					}
				}
			}
		}.start();
	}

	/**
	 * Rebuilds the score from the displayed digits rather than from the clock, so it matches what
	 * the player sees. tvTime4 holds the decimal point and is replaced by "." (e.g. digits 0, 4, 7
	 * and 3 give 47.3). The fallback parses the whole seconds and the tenths separately.
	 */
	private double getScore() {
		try {
			String scoreStr = tvTime1.getText().toString()
					+ tvTime2.getText().toString()
					+ tvTime3.getText().toString()
					+ "."
					+ tvTime5.getText().toString();
			return Double.parseDouble(scoreStr);
		} catch (Exception e) {
			double score = (Integer.parseInt(tvTime1.getText().toString() + tvTime2.getText().toString() + tvTime3.getText().toString()));
			score += (Double.parseDouble(tvTime5.getText().toString()) / 10);
			return score;
		}
	}

	/**
	 * A correct answer on a question that can complete a line wins: the clock stops, the score is
	 * stored, the sorted results are shown, and the score goes to the leaderboard. Any other
	 * answer updates and stores the flag's right or wrong count and shows O or X. A thread then
	 * posts 100 after 100 ms or 200 after 1500 ms so the handler advances.
	 */
	private void runResult(final boolean isOk) {
		// The success jingle is skipped on a winning answer because the bingo sound plays instead.
		if (isOk && !isBingoChance) {
			playSound(mpSuccess);
		} else if (!isOk) {
			playSound(mpFail);
		}

		// Set before branching, so a wrong answer clears the flag's answered state and a right one
		// marks it for the line checks and the grid.
		answerVo.isBingo = isOk;

		if (isBingoChance && isOk) {
			isRunTimer = false;

			lavBingoChance.setVisibility(View.GONE);
			lavBingoChance.pauseAnimation();

			double score = getScore();
			tvBingoScore.setText(timeFormat.format(score));
			DatabaseHelper.setScore(score);

			llResult.setVisibility(View.VISIBLE);
			rlBingo.setVisibility(View.VISIBLE);
			lavBingo.playAnimation();
			playSound(mpBingo);

			Collections.sort(srcFlagList, new QuizResultSorter());
			lvResultBingo.setAdapter(new QuizResultAdapter(this, 0, srcFlagList));

			/** Google Play Games API */
			try {
				// Only a signed-in account submits. The score is multiplied by ten and cast to
				// int, so the board receives tenths of a second (47.3 gives about 473).
				if (account != null) {
					String leaderboard_id = getString(R.string.leaderboard_id_prod);
					Games.getLeaderboardsClient(this, account)
							.submitScore(leaderboard_id, (int)(score * 10));
				}
			} catch (Exception e) {
				Log.e("ERR", Log.getStackTraceString(e));
			}
		} else {
			if (isOk) {
				answerVo.o++;
				ivQuizResult.setImageResource(R.drawable.o);
			}
			else {
				answerVo.x++;
				ivQuizResult.setImageResource(R.drawable.x);
			}

			if (isOk)
				DatabaseHelper.setO(answerVo.id);
			else
				DatabaseHelper.setX(answerVo.id);

			// While this mark is visible onClick ignores taps; the handler hides it before calling
			// next.
			ivQuizResult.setVisibility(View.VISIBLE);
			new Thread() {
				public void run() {
					try {
						if (isOk) {
							Thread.sleep(100);
							handler.sendEmptyMessage(100);
						}
						else {
							Thread.sleep(1500);
							handler.sendEmptyMessage(200);
						}
					} catch (Exception e) {
						// Do nothing.
					}
				}
			}.start();
		}
	}
	
	/**
	 * Honours the sound setting. Each play rewinds to the start on a new thread, so a sound
	 * triggered again quickly restarts instead of continuing.
	 */
	private void playSound(final MediaPlayer mp) {
		if (!ConfHelper.getSound(this))
			return;

		new Thread() {
			public void run() {
				mp.seekTo(0);
				mp.start();
			}
		}.start();
	}
	
	/**
	 * FlagAdapter
	 */
	private class FlagAdapter extends ArrayAdapter<FlagVo> {

		private ArrayList<FlagVo> items;
		
		public FlagAdapter(Context context, int textViewResourceId, ArrayList<FlagVo> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.bingo_grid_item, null);
			}

			FlagVo vo = items.get(position);
			ImageView ivFlag = v.findViewById(R.id.iv_flag);
			ivFlag.setImageBitmap(vo.getFlagIcon(getContext()));

			// The current question shows in full colour with a spin, while other cells are gray at
			// 30% opacity. setRotationY(0) resets those cells so each one spins again when it is
			// selected later.
			if (vo.isSelected) {
				ivFlag.setBackgroundResource(R.drawable.shape_flag_card_sel);
				ivFlag.setColorFilter(null);
				ivFlag.setAlpha(1f);
				ivFlag.animate().rotationY(360);
			}
			else {
				ivFlag.setBackgroundResource(R.drawable.shape_flag_card);
				ivFlag.setColorFilter(grayFilter);
				ivFlag.setAlpha(0.3f);
				ivFlag.setRotationY(0);
			}

			// Answered flags keep full colour even when not selected.
			if (vo.isBingo) {
				ivFlag.setColorFilter(null);
				ivFlag.setAlpha(1f);
			}
			
			// Bingo-chance cells override the background set above.
			if (bingoChanceList != null) {
				if (bingoChanceList.contains(vo)) {
					ivFlag.setBackgroundResource(R.drawable.shape_flag_card_bingo);
				}
			}
			
			return v;
		}
	}

	private class QuizResultAdapter extends ArrayAdapter<FlagVo> {

		private ArrayList<FlagVo> items;
		
		public QuizResultAdapter(Context context, int textViewResourceId, ArrayList<FlagVo> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.flags_list_item, null);
			}

			FlagVo vo = items.get(position);

			ImageView ivFlag = v.findViewById(R.id.iv_flag);
			ivFlag.setImageResource(FlagHelper.getFlagRes(vo.id));

			TextView tvName = v.findViewById(R.id.tv_name);
			tvName.setText(vo.name);

			TextView tvO = v.findViewById(R.id.tv_o);
			// Counts above 999 display as 999.
			if (vo.o > 999)
				tvO.setText("999");
			else
				tvO.setText(String.valueOf(vo.o));

			TextView tvX = v.findViewById(R.id.tv_x);
			if (vo.x > 999)
				tvX.setText("999");
			else
				tvX.setText(String.valueOf(vo.x));

			return v;
		}
	}

	/**
	 * Orders flags by wrong count descending, then right count descending, then name; e.g. x=3
	 * sorts before x=1, and with equal x, o=5 comes before o=2.
	 */
	private class QuizResultSorter implements Comparator<FlagVo> {
		@Override
		public int compare(FlagVo vo1, FlagVo vo2) {
			if (vo1.x > vo2.x)
				return -1;
			else if (vo1.x < vo2.x)
				return 1;
			
			if (vo1.o > vo2.o)
				return -1;
			else if (vo1.o < vo2.o)
				return 1;
			
			return vo1.name.compareTo(vo2.name);
		}
	}
}
