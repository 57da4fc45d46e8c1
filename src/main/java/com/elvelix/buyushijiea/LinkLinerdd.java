/*
 * Runs one level of a pair-matching board. onCreate reads the level from shared preferences, deals
 * pairs of tile kinds into a grid with an empty ring around it, and shuffles until a move exists.
 * BoardView turns each touch into a cell and calls tap. tap either selects a tile or, when canLink
 * finds a path of at most three segments to the selected tile, removes both. After each removal
 * the level is either finished, which stores the next level, or reshuffled when no pair can link.
 */
package com.elvelix.buyushijiea;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The tile-linking game. It plays the level stored under "levelCustom" and, once the board is
 * empty, stores the next one there.
 */
public class LinkLinerdd extends Activity {
	static final int ROWS = 8;
	static final int COLS = 6;
	// 0 is an empty cell. Row and column 0 and the last ones are the ring outside the board, which
	// stays empty so that lines can run around the tiles.
	int[][] board = new int[ROWS + 2][COLS + 2];
	/**
	 * Counts the tiles still on the board. It starts at ROWS * COLS and drops by two per removed
	 * pair, and reaching 0 ends the level.
	 */
	int left;
	/**
	 * -1 means nothing is selected; selCol is read only while selRow is 0 or more.
	 */
	int selRow = -1;
	int selCol;
	int level;
	private SharedPreferences pref;
	private BoardView boardView;

	/**
	 * The exit dialogs opened from onKeyDown send what 1 when the player chooses to leave, as
	 * LibFunTest checks; any other message is ignored.
	 */
	final Handler hd = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				backToSelect();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pref = getSharedPreferences("com.babaqunale.lianlian", MODE_WORLD_READABLE);
		level = pref.getInt("levelCustom", 1);
		// Each kind of fish fills whole pairs, and more kinds come with higher levels.
		int kinds = Math.min(3 + level, 12);
		// Consecutive cells share a kind, so every kind fills whole pairs. At level 1 kinds is 4
		// and i / 2 runs from 0 to 23, giving six pairs of each kind 1 to 4; from level 9 on there
		// are twelve kinds with two pairs each.
		for (int i = 0; i < ROWS * COLS; i++) {
			board[i / COLS + 1][i % COLS + 1] = i / 2 % kinds + 1;
		}
		left = ROWS * COLS;
		// The dealt order is a fixed pattern, so this call is what randomizes the board; the
		// shuffle always runs at least once.
		shuffle();
		boardView = new BoardView(this);
		setContentView(boardView);
	}

	/** Deals the remaining tiles anew over their cells until some pair can be linked. */
	void shuffle() {
		ArrayList<Integer> tiles = new ArrayList<Integer>();
		for (int[] row : board) {
			for (int t : row) {
				if (t != 0) {
					tiles.add(t);
				}
			}
		}
		// Only occupied cells are refilled, so empty cells and the ring stay empty and the set of
		// kinds never changes.
		do {
			Collections.shuffle(tiles);
			int i = 0;
			for (int[] row : board) {
				for (int c = 0; c < row.length; c++) {
					if (row[c] != 0) {
						row[c] = tiles.get(i++);
					}
				}
			}
		} while (!canLinkAny());
	}

	boolean canLinkAny() {
		// Tries every pair of cells on the whole grid, ring included; canLink rejects empty or
		// unequal cells, so only pairs of same-kind tiles can answer true.
		for (int i = 0; i < board.length * board[0].length; i++) {
			for (int j = i + 1; j < board.length * board[0].length; j++) {
				if (canLink(i / board[0].length, i % board[0].length, j / board[0].length, j % board[0].length)) {
					return true;
				}
			}
		}
		return false;
	}

	/** True when every cell strictly between the two, on one row or column, is empty. */
	private boolean clear(int r1, int c1, int r2, int c2) {
		// Callers always pass two cells on one row or column, so one of dr and dc is 0 and the
		// walk reaches the end. Equal or adjacent cells have nothing between them and give true.
		int dr = Integer.signum(r2 - r1);
		int dc = Integer.signum(c2 - c1);
		for (int r = r1 + dr, c = c1 + dc; r != r2 || c != c2; r += dr, c += dc) {
			if (board[r][c] != 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Two tiles of one kind link by a line of at most three straight segments through empty
	 * cells: from the first tile to a corner on its row or column, across to the second tile's
	 * row or column, and on to the second tile.
	 */
	boolean canLink(int r1, int c1, int r2, int c2) {
		if ((r1 == r2 && c1 == c2) || board[r1][c1] == 0 || board[r1][c1] != board[r2][c2]) {
			return false;
		}
		// Tries each column c, ring included, as the vertical middle segment. The corners (r1, c)
		// and (r2, c) must be empty unless they are the tiles themselves. A straight line is the
		// case where c is an empty cell between them: for (4,2) and (4,4) with (4,3) empty, c = 3
		// passes.
		for (int c = 0; c < COLS + 2; c++) {
			if ((c == c1 || board[r1][c] == 0) && (c == c2 || board[r2][c] == 0)
					&& clear(r1, c1, r1, c) && clear(r1, c, r2, c) && clear(r2, c, r2, c2)) {
				return true;
			}
		}
		// Does the same with a horizontal middle segment on row r. This loop also links two tiles
		// side by side on one row: for (4,2) and (4,3), r = 4 leaves no cell between the ends of
		// any segment. The column loop cannot do this, since neither corner is empty.
		for (int r = 0; r < ROWS + 2; r++) {
			if ((r == r1 || board[r][c1] == 0) && (r == r2 || board[r][c2] == 0)
					&& clear(r1, c1, r, c1) && clear(r, c1, r, c2) && clear(r, c2, r2, c2)) {
				return true;
			}
		}
		return false;
	}

	void tap(int r, int c) {
		if (board[r][c] == 0) {
			return;
		}
		// When the pair cannot link, or when the selected tile is tapped again, the tapped tile
		// becomes the selection, so a refused second tile replaces the first.
		if (selRow >= 0 && canLink(selRow, selCol, r, c)) {
			board[selRow][selCol] = 0;
			board[r][c] = 0;
			selRow = -1;
			left -= 2;
			// The empty-board check must come first: with no tiles, canLinkAny is false, so
			// shuffle would never end.
			if (left == 0) {
				cleared();
			} else if (!canLinkAny()) {
				shuffle();
			}
		} else {
			selRow = r;
			selCol = c;
		}
		boardView.invalidate();
	}

	private void cleared() {
		// Level 18 is the highest that gets stored, and the store never goes down. After clearing
		// level 2 with 5 already stored, next is 3 and nothing is written.
		int next = Math.min(level + 1, 18);
		if (next > pref.getInt("levelCustom", 1)) {
			pref.edit().putInt("levelCustom", next).commit();
		}
		// The dialog cannot be cancelled, so its button is the only way off a cleared board.
		new AlertDialog.Builder(this)
			.setTitle("恭喜过关！")
			.setIcon(R.drawable.icon)
			.setMessage("第" + level + "关的鱼全部捕到了！")
			.setCancelable(false)
			.setNeutralButton("返回选关", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					backToSelect();
				}
			}).show();
	}

	/** SelectActivity builds its grid in onCreate, so the one below this screen is made anew. */
	private void backToSelect() {
		Intent intent = new Intent(this, SelectActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so the system does not finish the activity; leaving happens
		// only through hd.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fengmianActivity.shenhe.equals("false")) {
				LibFun.showJwelsExitGameCp(hd, this);
			} else {
				LibFun.showJwelsExitGame(hd, this);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Draws the board with the ring outside it, one square cell each. */
	class BoardView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		BoardView(Context context) {
			super(context);
		}

		int cell() {
			// Cells are square and sized so that the ring fits as well. A 480 by 800 view gives
			// min(60, 80) = 60 pixels.
			return Math.min(getWidth() / (COLS + 2), getHeight() / (ROWS + 2));
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int size = cell();
			paint.setTextSize(size / 2);
			paint.setTextAlign(Paint.Align.CENTER);
			for (int r = 1; r <= ROWS; r++) {
				for (int c = 1; c <= COLS; c++) {
					if (board[r][c] == 0) {
						continue;
					}
					// The style is set back to fill for each tile, because the selection outline
					// drawn for an earlier tile leaves the paint in stroke style.
					paint.setStyle(Paint.Style.FILL);
					// Each kind's hue is 30 degrees on from the previous one: kind 4 is drawn at
					// 120.
					paint.setColor(Color.HSVToColor(new float[] { board[r][c] * 30, 0.5f, 1f }));
					canvas.drawRect(c * size + 2, r * size + 2, (c + 1) * size - 2, (r + 1) * size - 2, paint);
					paint.setColor(Color.BLACK);
					canvas.drawText(String.valueOf(board[r][c]), c * size + size / 2, r * size + size * 2 / 3, paint);
					if (r == selRow && c == selCol) {
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(4);
						canvas.drawRect(c * size + 2, r * size + 2, (c + 1) * size - 2, (r + 1) * size - 2, paint);
					}
				}
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Pixels map to cells by integer division: with a cell of 60, a touch at (150, 90)
				// is row 1, column 2. Touches on the ring never reach tap.
				int r = (int) event.getY() / cell();
				int c = (int) event.getX() / cell();
				if (r >= 1 && r <= ROWS && c >= 1 && c <= COLS) {
					tap(r, c);
				}
			}
			// Returning true for every event, ACTION_DOWN included, keeps the later events of the
			// gesture coming to this view.
			return true;
		}
	}
}
