package com.swing.cbraceforkakao;
import com.swing.game.framework.gl.SpriteBatcher;
import com.swing.game.framework.impl.GLScreen;

public class MainMenuScreen extends GLScreen {

	SpriteBatcher batcher;

	@Override
	public void dispose() {
	}

	/**
	 * Splits a count of seconds into minutes and seconds, so 754 draws as 12:34. Minutes are not
	 * zero-padded, but seconds always take two digits.
	 */
	public void drawtime(float x, float y, int number) { // 게임 모드, 방 상태의 남은 시간을 적어줌
		int min = (int) number / 60;
		int second = number % 60;

		int dx = 12;
		int dy = 16;

		int ddx = 0;

		int n10;
		int n1;

		if (min > 9) { // 분이 두 자리 수 일 때
			n10 = min / 10; // 10의 자리는 10의 제곱 단위와 1의 제곱 단위를 분리한다.
			n1 = min % 10; // 만약 30 분 이라면 10의 제곱 단위는 3이며, 1의 제곱 단위는 0이다.

			batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber2[n10]); // 해당하는 시간을
																		// 그려준다.
			ddx += dx;// dx는 숫자 한 칸의 폭이다. x축 방향으로 이동할때는 다음 폭만큼 전진한다.
			// ddx는 이동된 x축의 값의 변화를 누적으로 더해주는 값이다.
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);
		} else {
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[min]); // 분이
																				// 한
																				// 자리
																				// 일
																				// 때
		}
		// The colon glyph is only 10 wide, so it advances by 10 rather than dx.
		ddx += 10;
		batcher.drawSprite(ddx + x, y, 10, dy, Assets.lobbynumber2[12]); // 컬론(:)값
		ddx += dx;
		if (second > 9) { // 초의 자릿수 정리는 분과 동일함
			n10 = second / 10;
			n1 = second % 10;

			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n10]);
			ddx += dx;
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);
		} else { // 한 자리 초는 앞에 0을 붙여 그린다
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[0]);
			ddx += dx;
			batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[second]);
		}
	}

	/**
	 * Draws day, hours, minutes and seconds in fixed columns. For example, 90061 draws day 1, then
	 * 01:01:01.
	 */
	public void drawtime2(float x, float y, long number) { //설정값 및 남은 시간을 적어줌
		int day = 0;
		int hour = 0;
		int min = 0;
		int second = 0;

		int dx = 12;
		int dy = 16;

		int ddx = 0;

		int n10;
		int n1;

		// Each branch leaves the larger units at 0, so all four fields are always drawn, even for
		// values under a minute.
		if (number >= 86400) { // 일
			day = (int) (number / 86400);
			hour = (int) ((number % 86400) / 3600);
			min = (int) ((number % 86400) % 3600) / 60;
			second = (int) ((number % 86400) % 3600) % 60;
		} else if (number >= 3600) { // 시 분
			hour = (int) (number / 3600);
			min = (int) (number % 3600) / 60;
			second = (int) (number % 3600) % 60;
		} else if (number >= 60) { // 분 초
			min = (int) (number / 60);
			second = (int) (number % 60);
		} else { // 초
			second = (int) number;
		}

		ddx = 0;
		
		// The day is drawn as a single glyph indexed directly by its value.
		batcher.drawSprite(x, y, dx, dy, Assets.lobbynumber2[day]); //n일
		ddx += dx;
		// Glyph 13 is the 14-wide separator after the day.
		batcher.drawSprite(ddx + x, y, 14, dy, Assets.lobbynumber2[13]);
		// From here ddx is set to absolute offsets from dx instead of accumulating. This keeps
		// every field in the same column whatever the digits are.
		ddx = dx + 24;
		n10 = hour / 10; // 시를 10의 자리와 1의 자리로 나눈다
		n1 = hour % 10;

		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n10]);
		ddx = dx + 36;
		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);
		ddx = dx + 48;

		batcher.drawSprite(ddx + x, y, 10, dy, Assets.lobbynumber2[12]); // 셋째(분)
																			// 넷째(초)
																			// 등에
																			// 들어가는
																			// 컬론(:)값
		ddx += 10;

		n10 = min / 10;
		n1 = min % 10;

		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n10]);
		ddx = dx + 70;
		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);

		ddx = dx + 82;

		batcher.drawSprite(ddx + x, y, 10, dy, Assets.lobbynumber2[12]); // 셋째,
																			// 넷째
																			// 등에
																			// 들어가는
																			// 컬론(:)값

		// second
		ddx += 10;

		// Seconds are always split into two digits, so 5 draws as 05.
		n10 = second / 10;
		n1 = second % 10;

		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n10]);
		ddx = dx + 104;
		batcher.drawSprite(ddx + x, y, dx, dy, Assets.lobbynumber2[n1]);
	}
}
