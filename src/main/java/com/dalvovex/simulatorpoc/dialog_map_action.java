/*
 * Runs one district fight as a dialog. onCreateView opens the leaderboard DataBase and shows the
 * story text for the opponent number held in map.knopka; onClick then drives a fixed order of
 * taps. The first die tap reloads health and respect from their string copies in main and rolls 1
 * to 6 into the shared static dialogaction_high.cuberes; the second tap shows the roll text and
 * swaps the die for the three approach buttons. An approach button parses alco from
 * main.alcopocana and picks one outcome from alco and the roll. It writes health, respect and
 * money back to main as int and string, and updates the host activity's health bar and text views.
 * A win also stores the opponent number in main.rai and plays a sound, which onCompletion, onPause
 * or onDestroy releases; every outcome leaves only button 4, which dismisses the dialog.
 */
package com.dalvovex.simulatorpoc;

import android.app.DialogFragment;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import java.util.Random;

/**
 * Non-cancelable dialog for one map district: shows its story text and lets the player roll a die.
 * One listener instance serves every button and the player's completion callback.
 * <p>
 * Dialog for one fight against one of seven opponents, picked by map.knopka. The player taps the
 * die to roll, then picks one of three approaches (buttons 1 to 3). Each approach compares alco
 * and the roll with fixed thresholds and applies exactly one outcome: win, partial loss, heavy
 * loss, or a no-change outcome. All game state lives in static fields of main, kept as an int and
 * a string copy side by side.
 */
public class dialog_map_action extends DialogFragment implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    /**
     * Approach buttons 1 to 3. Every outcome branch for opponents 1 to 7 sets all three to GONE,
     * so one dialog applies at most one outcome and never stacks a second change onto main's
     * fields.
     */
    Button map_but1, map_but2, map_but3;
    /**
     * Close button. Every outcome branch makes it visible, and its click case does nothing but
     * dismiss, so the values written by the chosen outcome are already final when it appears.
     */
    Button map_but4;
    /**
     * Die image. After the reveal tap it is set to GONE, so it takes no further clicks and the
     * roll cannot be redone inside this dialog.
     */
    ImageButton kub;
    /**
     * Main text area. It holds the story text from onCreateView, then the roll text from the
     * reveal tap, then the outcome text; each setText replaces the one before.
     */
    TextView map_act;
    /**
     * Hint line under the die. It holds the roll prompt and then the continue prompt, and the
     * reveal tap hides it.
     */
    TextView action_k;
    /**
     * Started on the die just before it is set to GONE on the reveal tap.
     */
    Animation alpha;
    /**
     * Started on each of buttons 1 to 3 as the reveal tap makes them visible.
     */
    Animation alpha_up;
    int veroyat=0;
    /**
     * Die taps taken by the roll branch. 0 means the next die tap rolls; 1 or more means the next
     * tap reveals. It is an instance field, so each new dialog starts at the rolling stage.
     */
    int kubik_schet=0;
    int silos;
    /**
     * Sound for a win, created anew in each win branch. Whichever of onCompletion, onPause or
     * onDestroy runs first stops it, releases it and sets it to null; the null checks in the other
     * two then skip it.
     */
    MediaPlayer player;
    /**
     * Opened in onCreateView and closed in onDestroy, so it stays open for as long as this
     * fragment lives.
     */
    DataBase db;

    /**
     * Builds the dialog view, picks the story text and wires one listener to all five clickable
     * views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the title bar. requestWindowFeature only works before the dialog's content is set,
        // and that happens after onCreateView returns, so this call has to stay here rather than
        // later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets this dialog window's enter and exit animations from the R.style.Dialog style
        // resource.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        View v = inflater.inflate(R.layout.map_dialog_action, null);
        // Back presses and outside taps no longer close the dialog. The way out in this code is a
        // dismiss() call from onClick, reached through button 4 or through buttons 1 to 3 when
        // map.knopka is outside 1 to 7.
        setCancelable(false);
        map_but1=(Button)v.findViewById(R.id.map_button1);
        map_but2=(Button)v.findViewById(R.id.map_button2);
        map_but3=(Button)v.findViewById(R.id.map_button3);
        map_but4=(Button)v.findViewById(R.id.map_button4);
        map_act=(TextView)v.findViewById(R.id.map_action);
        action_k=(TextView)v.findViewById(R.id.action_kub);
        kub=(ImageButton)v.findViewById(R.id.kubik);
        // The database is built on the static main.contextActivity, not on getActivity(), so it
        // depends on main having set that field before this dialog opens.
        db = new DataBase(main.contextActivity);
        // open() has to come before power() reads from the database; onDestroy closes it again.
        db.open();
        silos=db.power();
        // One listener serves all five views; onClick tells them apart by view id.
        map_but1.setOnClickListener(this);
        map_but2.setOnClickListener(this);
        map_but3.setOnClickListener(this);
        map_but4.setOnClickListener(this);
        kub.setOnClickListener(this);
        // Both animations are loaded once here and reused at the reveal tap, which starts alpha on
        // the die and alpha_up on each of the three buttons.
        alpha= AnimationUtils.loadAnimation(getActivity(), R.anim.alpha);
        alpha_up=AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_up);
        // Initial prompt. The first die tap replaces it with the continue prompt and the reveal
        // tap hides it.
        action_k.setText("Нажми на куб для броска! Помни - победа зависит от твоей банды, опъянения и кубика!");
        // Story text is chosen by map.knopka from 1 to 7. For any other value no branch runs, and
        // map_act keeps the text the layout gives it.
        if (map.knopka==1) {
            map_act.setText("Опа-на, ты стал достаточно четким пацаном - настала пора заявить о себе в других районах. Здесь, в Стрелецком," +
                    "заправляет местный авторитет с погонялом 'Ровный'. Стоит показать ему кто тут реальный чел, а кто терпила. Дерзай....");
        }
        else if (map.knopka==2) {
            map_act.setText("Ништяк! Ты четко отделал 'Ровного' со Стрелецкого района - теперь о тебе наслышаны все авторитеты города. В этом райончике рулит тип по кличке 'Чеснок'." +
                    "Втащи ему в глазницу и докажи,что ты реально крут. Но помни, что и местные - не лохи..");
        }
        else if (map.knopka==3) {
            map_act.setText("Красава! Ты поднял на уши весь город. Остальные авторитеты начали готовиться к встрече с тобой. Этот район крышует фраерок с позывным 'Назар'." +
                    "Раньше он и сам был терпилой - какие-то отмоморозки отделали его в подворотне. Но с тех пор многое изменилось. Настал твой черед опустить этого типка и взять 'Сволокно' под свой контроль. Будь осторожен...");
        }
        else if (map.knopka==4) {
            map_act.setText("Назаровская шайка обделалась по полной." +
                    "Ништяк! Авторитеты с оставшихся райнов объявили на тебя настоящую охоту. Но ты же не телка, чтобы очковать? В этом районе заправляет кент по кличке 'Бесик' - " +
                    "на одной из сходок он откусил челу ухо,с тех пор его погоняло на слуху у всех. Самое время тебе собрать всех  своих пацанов и наказать этого кента...  ");
        }
        else if (map.knopka==5) {
            map_act.setText("По масти, четко! 'Бесик' и его петухи даже пикнуть не успели, отхватив люлей по полной. Настала очередь следующего района - Мурыновки. Здесь рулит тип по кличке 'Ефрем'. " +
                    "Таких,как ты,он уделывал в свое время пачками. Придется серьезно постараться,что бы наказать его... ");
        }
        else if (map.knopka==6) {
            map_act.setText("Ништяк,браток! Ты подмял под себя почти весь город. Остался лишь последний, самый криминальный и опасный район - Воровской. Здесь рулит тип по кличке 'Утюг'. 'Утюг', потому что в детстве батя решил погладить ему спину раскаленным 'чугуном', с тех пор у него 'эксклюзивное' тату, так сказать. Придется реально напрячься и подключить всех своих пацанов. Будет по-настоящему жарко - бери стволы и вперед, накажи его... ");
        }
        else if (map.knopka==7) {
            // Opponent 7 is the highest number this chain handles. In onClick, buttons 1 to 3 only
            // dismiss for numbers outside 1 to 7.
            map_act.setText("Ништяк,браза! Теперь ты заправляешь во всех районах, но не в городе. Осталось решить вопрос с городским смотрящим по кличке 'Анатолик'. Особых проблем быть не может, но будь осторожен! ");
        }
        // Returns the view without a container. The dialog uses it as its content once this method
        // returns.
        return v;
    }

	/**
	 * Handles every click through the fixed order: roll, reveal, one approach, close. Its results
	 * are shared with other screens only through static fields of main, map and dialogaction_high,
	 * plus the host activity's views.
	 */
	@Override
	public void onClick(View v) {
		// Each case ends in break, except the die case, whose own roll and reveal branches break
		// out of the switch.
		switch (v.getId()) {
		case R.id.kubik:

			// Rolling stage. Example: on a fresh dialog kubik_schet is 0, so tap 1 rolls here and
			// sets it to 1, and tap 2 takes the reveal branch below.
			if (kubik_schet < 1) {
				// Reloads health and respect from their string copies, so any later arithmetic
				// starts from those values. Money is not reloaded and is used as main.money holds
				// it. Integer.parseInt throws NumberFormatException if a copy is null or not a
				// plain integer, and that would end this click.
				main.healthLevel = Integer.parseInt(main.healthpocana);
				main.respect = Integer.parseInt(main.respectpocana);
				// nextInt(6) returns 0 to 5, so adding 1 gives a roll of 1 to 6. The roll is kept
				// in a static field of dialogaction_high, so it outlives this dialog, and buttons
				// 1 to 3 read it from there.
				dialogaction_high.cuberes = new Random().nextInt(6) + 1;
				// One branch per face. The six branches differ only in the drawable they show.
				if (dialogaction_high.cuberes == 1) {
					kub.setImageDrawable(getResources().getDrawable(
							R.drawable.kosti_1));
					action_k.setText("Нажми на куб для продолжения!");
					// Counting this tap sends the next die tap to the reveal branch instead of
					// rolling again.
					kubik_schet++;
					// This break ends the whole switch, not only the if chain.
					break;
				} else if (dialogaction_high.cuberes == 2) {
					kub.setImageDrawable(getResources().getDrawable(
							R.drawable.kosti_2));
					action_k.setText("Нажми на куб для продолжения!");
					kubik_schet++;
					break;
				} else if (dialogaction_high.cuberes == 3) {
					kub.setImageDrawable(getResources().getDrawable(
							R.drawable.kosti_3));
					action_k.setText("Нажми на куб для продолжения!");
					kubik_schet++;
					break;
				} else if (dialogaction_high.cuberes == 4) {
					kub.setImageDrawable(getResources().getDrawable(
							R.drawable.kosti_4));
					action_k.setText("Нажми на куб для продолжения!");
					kubik_schet++;
					break;
				} else if (dialogaction_high.cuberes == 5) {
					kub.setImageDrawable(getResources().getDrawable(
							R.drawable.kosti_5));
					action_k.setText("Нажми на куб для продолжения!");
					kubik_schet++;
					break;
				} else if (dialogaction_high.cuberes == 6) {
					kub.setImageDrawable(getResources().getDrawable(
							R.drawable.kosti_6));
					action_k.setText("Нажми на куб для продолжения!");
					kubik_schet++;
					break;
				}
			} else {
				// Reveal stage. The text depends on the roll kept at the first tap; every branch
				// then makes the same view changes.
				if (dialogaction_high.cuberes == 1) {
					map_act.setText("Чё-то тебе сегодня не фартит.Выкинул всего лишь 1. Либо ты, либо тебя. Решай,что делать дальше...");
					kub.startAnimation(alpha);
					// GONE takes the die out of the layout and out of click handling, so a later
					// tap cannot roll again.
					kub.setVisibility(View.GONE);
					// The three approach buttons get the animation and become visible in the same
					// branch, so the player can choose only after seeing the roll.
					map_but3.startAnimation(alpha_up);
					map_but2.startAnimation(alpha_up);
					map_but1.startAnimation(alpha_up);
					map_but2.setVisibility(View.VISIBLE);
					map_but1.setVisibility(View.VISIBLE);
					map_but3.setVisibility(View.VISIBLE);
					// The hint line is no longer needed once the roll is shown and the buttons are
					// up.
					action_k.setVisibility(View.GONE);
					break;
				} else if (dialogaction_high.cuberes == 2) {
					map_act.setText("Кубик показал - 2, все не так плохо. Либо ты, либо тебя. Решай,что делать дальше...");
					kub.startAnimation(alpha);
					kub.setVisibility(View.GONE);
					map_but3.startAnimation(alpha_up);
					map_but2.startAnimation(alpha_up);
					map_but1.startAnimation(alpha_up);
					map_but2.setVisibility(View.VISIBLE);
					map_but1.setVisibility(View.VISIBLE);
					map_but3.setVisibility(View.VISIBLE);
					action_k.setVisibility(View.GONE);
					break;
				} else if (dialogaction_high.cuberes == 3) {
					map_act.setText("Трояк на кубике,дерзай. Либо ты, либо тебя. Решай,что делать дальше... ");
					kub.startAnimation(alpha);
					kub.setVisibility(View.GONE);
					map_but3.startAnimation(alpha_up);
					map_but2.startAnimation(alpha_up);
					map_but1.startAnimation(alpha_up);
					map_but2.setVisibility(View.VISIBLE);
					map_but1.setVisibility(View.VISIBLE);
					map_but3.setVisibility(View.VISIBLE);
					action_k.setVisibility(View.GONE);
					break;
				} else if (dialogaction_high.cuberes == 4) {
					map_act.setText("Четверочка на кубике, хорошист что ли? Либо ты, либо тебя. Решай,что делать дальше... ");
					kub.startAnimation(alpha);
					kub.setVisibility(View.GONE);
					map_but3.startAnimation(alpha_up);
					map_but2.startAnimation(alpha_up);
					map_but1.startAnimation(alpha_up);
					map_but2.setVisibility(View.VISIBLE);
					map_but1.setVisibility(View.VISIBLE);
					map_but3.setVisibility(View.VISIBLE);
					action_k.setVisibility(View.GONE);
					break;
				} else if (dialogaction_high.cuberes == 5) {
					map_act.setText("Опа, выпала пятюля. Либо ты, либо тебя. Решай,что делать дальше...");
					kub.startAnimation(alpha);
					kub.setVisibility(View.GONE);
					map_but3.startAnimation(alpha_up);
					map_but2.startAnimation(alpha_up);
					map_but1.startAnimation(alpha_up);
					map_but2.setVisibility(View.VISIBLE);
					map_but1.setVisibility(View.VISIBLE);
					map_but3.setVisibility(View.VISIBLE);
					action_k.setVisibility(View.GONE);
					break;
				} else if (dialogaction_high.cuberes == 6) {
					map_act.setText("Ништяк! Шестерка на барабане. Либо ты, либо тебя. Решай,что делать дальше...");
					kub.startAnimation(alpha);
					kub.setVisibility(View.GONE);
					map_but3.startAnimation(alpha_up);
					map_but2.startAnimation(alpha_up);
					map_but1.startAnimation(alpha_up);
					map_but2.setVisibility(View.VISIBLE);
					map_but1.setVisibility(View.VISIBLE);
					map_but3.setVisibility(View.VISIBLE);
					action_k.setVisibility(View.GONE);
					break;
				}
			}
			// a roll outside 1..6 falls through to the first map action
		case R.id.map_button1:
			// Approach 1 against opponent 1. A win needs alco above 60 and a roll of 4 to 6; a
			// partial loss needs alco above 60 and a roll of 1 or 2. The alco > 80 test is reached
			// only after both fail, so with alco above 60 it catches only a roll of exactly 3.
			// Example: alco 85 with roll 3 is the heavy loss; alco 70 with roll 3, or any alco of
			// 60 or less, gives the no-change text.
			if (map.knopka == 1) {

				// alco is parsed from main.alcopocana on every press. A string that is not a plain
				// integer throws NumberFormatException before any value changes.
				int alco = Integer.parseInt(main.alcopocana);

				// The order of the else-if chain settles the overlaps. Example: alco 90 with roll
				// 5 matches here first, so it never reaches the later alco > 80 branch.
				if (alco > 60 && dialogaction_high.cuberes > 3) {
					map_act.setText("Красава,ты по-тихому прижал и отделал 'Ровного' со своими пацанами. Он сразу же ретировался и свиснул кабанчиком в щель с этого района. Теперь здесь заправляешь ты.");
					// Every outcome makes these four visibility changes, which leave button 4 as
					// the only way forward.
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);

					// For opponents 1 to 4, a win subtracts from current health (30, 40, 50 or 60)
					// instead of setting a value. Example: 100 becomes 70. The result is stored as
					// it is, so health below 30 turns negative in healthLevel and healthpocana, while
					// ProgressBar.setProgress clamps what the bar shows to its range.
					main.healthLevel = main.healthLevel - 30;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					// The string copy is written after the int, so both hold the same number. The
					// next die tap reloads health from this string. Example: healthpocana "80" at
					// the roll gives 50 here and "50" afterwards.
					main.healthpocana = Integer.toString(main.healthLevel);
					// Respect rises by 500. As with health, the string copy follows, and the next
					// roll reloads respect from it.
					main.respect += 500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					// Money rises by 5000 with no upper cap. int addition past Integer.MAX_VALUE
					// wraps around to a negative number.
					main.money += 5000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 1 in main.rai. Among the branches here, only wins write
					// this field.
					main.rai = 1;
					// MediaPlayer.create returns a prepared player, so start() can follow at once.
					// A new player is made for each win.
					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					// Registers this dialog's onCompletion, which frees the player once the
					// non-looping sound ends.
					player.setOnCompletionListener(this);
					player.start();

				} else if (alco > 60 && dialogaction_high.cuberes < 3) {
					// Partial loss. Health is set to 10 rather than reduced, so a player at 100
					// and a player at 12 both end at 10.
					map_act.setText("'Ровный' оказался не лохом, он один не ходит. Вы с пацанами знатно отделали его шайку,но и сами огребли. Район пока остался за 'Ровным'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					// Respect has no lower bound. Example: 50 minus 100 leaves −50 in respect and
					// "-50" in respectpocana.
					main.respect -= 100;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Money has a floor of zero. Below 1500 it becomes 0; otherwise 1500 is taken.
					// Example: 1200 becomes 0, 1500 becomes 0 through the subtraction, and 4000
					// becomes 2500.
					if (main.money < 1500) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 1500;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}

				} else if (alco > 80) {
					// Heavy loss, reached for opponent 1 only with alco above 80 and a roll of 3.
					// Health is set to 5, respect drops by 150 and money by 2000, floored at zero.
					map_act.setText("Опа-на, поджидая 'Ровного' в подворотне, ты с пацанами не мог и предположить,что он заявится сюда со всей своей бандой. Вас отмудохали по-крупному и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 150;

					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 1999 becomes 0, and money 2500 becomes 500.
					if (main.money < 2000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 2000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// No-change outcome. Only the text and the buttons change; health, respect,
					// money and main.rai keep the values they had.
					map_act.setText("'Ровного' не было на районе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 2) {
				// Approach 1 against opponent 2 uses the same tests as opponent 1: alco above 60
				// with a roll above 3 wins, with a roll below 3 is a partial loss, and alco above
				// 80 is left with a roll of exactly 3. The stakes are higher: a win takes 40
				// health and gives 1000 respect and 10000 money.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco > 60 && dialogaction_high.cuberes > 3) {
					map_act.setText("Красава,ты по-тихому прижал и отделал 'Чеснока' со своими пацанами. Он собрал манатки и свиснул в щель с этого района, обещав больше не возвращаться. Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// Example: health 100 becomes 60, and health 55 becomes 15.
					main.healthLevel = main.healthLevel - 40;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 1000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 10000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 2 in main.rai.
					main.rai = 2;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();

				} else if (alco > 60 && dialogaction_high.cuberes < 3) {
					// Partial loss: health set to 10, respect down 200, money down 2000 with a
					// floor of zero.
					map_act.setText("'Чеснок' оказался не лохом, он один не ходит. Вы с пацанами знатно отделали его шайку,но и сами огребли. Район пока остался за 'Чесноком'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 200;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 1800 becomes 0, and money 5000 becomes 3000.
					if (main.money < 2000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 2000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 80) {
					// Heavy loss: health 5 and respect down 200, the same respect cost as the
					// partial loss; the money cost is 2500 here against 2000 there.
					map_act.setText("Опа-на, поджидая 'Чеснока' за углом, ты с пацанами не мог и предположить,что он заявится сюда со всей своей шоблой. Вас отмудохали по-крупному и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 200;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 2400 becomes 0, and money 6000 becomes 3500.
					if (main.money < 2500) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 2500;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// No change for opponent 2: alco of 60 or less, or alco 61 to 80 with a roll
					// of 3.
					map_act.setText("'Чеснока' не было на районе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 3) {
				// From opponent 3 on, the alco test flips: alco must be below 60, and a roll of 3
				// counts toward the win. With alco below 60 the first two branches cover every
				// roll, so any alco above 60 is the heavy loss and only alco exactly 60 gives the
				// no-change text. Example: alco 59 with roll 3 wins; alco 59 with roll 2 is the
				// partial loss.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 60 && dialogaction_high.cuberes >= 3) {
					map_act.setText("Красава,ты по-тихому прижал и отделал 'Назара' со своими пацанами. Он скинул вам все свое лавэ и свалил с этого района. Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// The win takes 50 health. Example: health 100 becomes 50, and health 70
					// becomes 20.
					main.healthLevel = main.healthLevel - 50;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 1500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 15000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 3 in main.rai.
					main.rai = 3;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();

				} else if (alco < 60 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 300, money down 4000 with a floor of
					// zero.
					map_act.setText("'Назар' оказался не лохом, он один не ходит. Вы с пацанами знатно отделали его шайку,но и сами огребли не слабо. Район пока остался за 'Назаром'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 300;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 3999 becomes 0, and money 10000 becomes 6000.
					if (main.money < 4000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 4000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 60) {
					// Heavy loss for any roll once alco is above 60. Example: alco 61 with roll 6
					// lands here, not in the win.
					map_act.setText("Опа-на, поджидая 'Назара' в падике, ты с пацанами не мог и предположить,что он заявится сюда со всей своей шоблой. Вас отмудохали по-крупному и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 300;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// The heavy loss takes 4500 money, 500 more than the partial loss. Example:
					// 4400 becomes 0, and 9000 becomes 4500.
					if (main.money < 4500) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 4500;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 60, for any roll.
					map_act.setText("'Назара' не было на районе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 4) {
				// Approach 1 against opponent 4 uses the same tests as opponent 3: alco below 60
				// with a roll of 3 or more wins, alco below 60 with a roll of 1 or 2 is the
				// partial loss, alco above 60 is the heavy loss, and alco 60 changes nothing.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 60 && dialogaction_high.cuberes >= 3) {
					map_act.setText("Красава,ты по-тихому прижал и отделал 'Бесика' со своими пацанами. Он скинул вам все свое лавэ и свалил с этого района.Даже его пацаны не смогли ничего сделать. Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// The win takes 60 health. Example: health 100 becomes 40, and health 65
					// becomes 5.
					main.healthLevel = main.healthLevel - 60;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 2000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 20000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 4 in main.rai.
					main.rai = 4;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();

				} else if (alco < 60 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 400, money down 5000 with a floor of
					// zero.
					map_act.setText("'Бесик' оказался не лохом, он один не ходит. Вы с пацанами знатно отделали его шайку,но и сами огребли не слабо. Район пока остался за 'Бесиком'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 400;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 4800 becomes 0, and money 12000 becomes 7000.
					if (main.money < 5000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 5000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 60) {
					// Heavy loss for alco above 60 with any roll: health 5, respect down 400,
					// money down 5500.
					map_act.setText("Опа-на, поджидая 'Бесики' около старой больнички, ты с пацанами не мог и предположить,что он заявится сюда со всей своей шоблой. Вас отмудохали по-крупному и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 400;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 5499 becomes 0, and money 6000 becomes 500.
					if (main.money < 5500) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 5500;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 60.
					map_act.setText("'Бесика' не было на районе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 5) {
				// Approach 1 against opponent 5 tightens to alco below 40 and a roll of 4 to 6.
				// With alco below 40 a roll of 1 to 3 is the partial loss; alco above 40 is the
				// heavy loss for any roll; alco exactly 40 changes nothing. Example: alco 39 with
				// roll 4 wins, and alco 39 with roll 3 loses part.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 40 && dialogaction_high.cuberes >= 4) {
					map_act.setText("Красава,ты по-тихому прижал и отделал 'Ефрема' со своими пацанами. Он скинул вам все свое лавэ и свалил с района кабанчиком.Даже его пацаны не смогли ничего сделать,как не старались. Остался лишь поледний...");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// From opponent 5 on, a win sets health to 5 instead of subtracting, so the
					// result does not depend on health before the fight.
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 3000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					// Win reward: respect up 3000 and money up 40000.
					main.money += 40000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 5 in main.rai.
					main.rai = 5;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();

				} else if (alco < 40 && dialogaction_high.cuberes < 4) {
					// Partial loss: health 10, respect down 500, money down 6000 with a floor of
					// zero.
					map_act.setText("'Ефрем' оказался не лохом, он один не ходит. Вы с пацанами знатно отделали его шайку,но и сами огребли не слабо. Район пока остался за 'Ефремом'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 5000 becomes 0, and money 20000 becomes 14000.
					if (main.money < 6000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 6000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 40) {
					// Heavy loss for alco above 40 with any roll: health 5, respect down 500,
					// money down 6500.
					map_act.setText("Опа-на, поджидая 'Ефрема' за кинохой, ты с пацанами не мог и предположить,что он заявится сюда со всей своей шоблой. Вас отмудохали по-крупному и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 6499 becomes 0, and money 7000 becomes 500.
					if (main.money < 6500) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 6500;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 40.
					map_act.setText("'Ефрема' не было на районе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 6) {
				// Approach 1 against opponent 6 uses the same tests and the same win amounts as
				// opponent 5: alco below 40, a roll of 4 or more, health set to 5. The losses cost
				// more: 600 respect, and 8000 or 9000 money.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 40 && dialogaction_high.cuberes >= 4) {
					map_act.setText("'Утюг' и его пацаны конкретно очконули при встрече с тобой. Такого даже ты сам не ожидал. 'Утюг' поспешно свалил, дабы не огрести еще больше. Теперь ты заправляешь во всех районах!.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 3000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 40000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 6 in main.rai.
					main.rai = 6;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();

				} else if (alco < 40 && dialogaction_high.cuberes < 4) {
					// Partial loss for alco below 40 with a roll of 1 to 3: health 10, respect
					// down 600, money down 8000 with a floor of zero.
					map_act.setText("'Утюг' оказался не лохом, он один не ходит. Вы с пацанами знатно отделали его шайку,но и сами огребли не слабо. Район пока остался за 'Утюгом'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 600;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 7000 becomes 0, and money 30000 becomes 22000.
					if (main.money < 8000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 8000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 40) {
					// Heavy loss for alco above 40 with any roll: health 5, respect down 600,
					// money down 9000.
					map_act.setText("Опа-на, поджидая 'Утюга' за кинохой, ты с пацанами не мог и предположить,что он заявится сюда со всей своей шоблой. Вас отмудохали по-крупному и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 600;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 8500 becomes 0, and money 9500 becomes 500.
					if (main.money < 9000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 9000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 40.
					map_act.setText("'Утюга' не было на районе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 7) {
				// alco is parsed before any threshold test, so a bad string stops this branch
				// before any value changes.
				int alco = Integer.parseInt(main.alcopocana);
				// Opponent 7 needs alco below 30 and a roll of 5 or 6. Alco exactly 30 ends in
				// the no-change text, and alco 31 with roll 6 is a heavy loss. Win:
				// health set to 5, respect +10000, money +500000.
				if (alco < 30 && dialogaction_high.cuberes >= 5) {
					// The win for opponent 7 adds the largest amounts in this dialog and records 7
					// in main.rai.
					map_act.setText("Ну вот и все, теперь ты запрявляешь всем городом! Бывший смотрящий 'Анатолик' уже точно ничего не смог бы сделать, ибо все районы за тобой. Его отправили в 'последний путь', а ты начал рулить здесь по своим законам.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 10000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 500000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					main.rai = 7;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();

				} else if (alco < 30 && dialogaction_high.cuberes < 5) {
					// Partial loss for alco below 30 with a roll of 1 to 4: health 10, respect
					// down 1000, money down 10000 with a floor of zero.
					map_act.setText("'Анатолик' оказался не лохом, он один не ходит. Вы с пацанами знатно отделали его шайку,но и сами огребли конкретно...");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 1000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 9999 becomes 0, and money 50000 becomes 40000.
					if (main.money < 10000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 10000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 30) {
					// Reached with alco above 30. Loss: health set to 5, respect -1000, money
					// -12000 with a floor of zero.
					map_act.setText("Опа-на, завалившись к 'Анатолику' в коттедж, ты с пацанами не мог и предположить,что он тусит здесь со всей своей шоблой. Вас отмудохали по-крупному и отжали лавэ.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 1000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 11000 becomes 0, and money 15000 becomes 3000.
					if (main.money < 12000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 12000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached with alco exactly 30 for any roll.
					map_act.setText("'Анатолика' не было в городе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else {
				// For any map.knopka outside 1 to 7, approach 1 closes the dialog without touching
				// any value.
				dismiss();
			}
			// Ends the button 1 case. Execution also arrives here when the die case falls through
			// into it.
			break;
		case R.id.map_button2:
			// Approach 2 against opponent 1. A win needs alco above 65 and a roll of 4 to 6; a
			// partial loss needs alco above 65 and a roll of 1 or 2. The later alco > 85 test then
			// only catches a roll of 3. Example: alco 90 with roll 3 is the heavy loss; alco 70
			// with roll 3, or any alco of 65 or less, changes nothing.
			if (map.knopka == 1) {
				int alco = Integer.parseInt(main.alcopocana);

				if (alco > 65 && dialogaction_high.cuberes > 3) {
					map_act.setText("'Ровный' и его пацаны очканули и не приехали на стрелу. Эти лохи разом лишились своего района за такой косяк. Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// The win amounts match approach 1 for this opponent: 30 health off, respect
					// up 500, money up 5000.
					main.healthLevel = main.healthLevel - 30;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 5000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 1 in main.rai, the same value approach 1 writes.
					main.rai = 1;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();

				} else if (alco > 65 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 100, money down 1000, which is 500
					// less money than approach 1's partial loss.
					map_act.setText("Стрела была знатная: биты и костеты проломили не одну башню, но часть твоих пацанов не пришла на стрелу,поэтому вы огребли. Район пока остался за 'Ровным'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 100;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 900 becomes 0, and money 3000 becomes 2000.
					if (main.money < 1000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 1000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}

				} else if (alco > 85) {
					// Heavy loss, reached with alco above 85 and a roll of 3: health 5, respect
					// down 100, money down 1500.
					map_act.setText("Опа-на, на стреле начался жуткий замес. Стрельба, мочилово - все, как в Голливуде. Но шаварма, которую вы с пацанами захавали перед стрелой оказалась хреновой (видимо, кошка старая попалась), поэтому вы конкретно обделались во всех смыслах и нехило огребли. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 100;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 1400 becomes 0, and money 2000 becomes 500.
					if (main.money < 1500) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 1500;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}

				} else {
					// No change for opponent 1 through approach 2.
					map_act.setText("'Ровного' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 2) {
				// Approach 2 against opponent 2 keeps the 65 and 85 cutoffs and a roll above 3. A
				// win takes 40 health and gives 1000 respect and 10000 money.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco > 65 && dialogaction_high.cuberes > 3) {
					map_act.setText("'Чеснок' и его пацаны очканули и не приехали на стрелу. Эти лохи разом лишились своего района за такой косяк. Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// Example: health 90 becomes 50.
					main.healthLevel = main.healthLevel - 40;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 1000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 10000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					main.rai = 2;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();

				} else if (alco > 65 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 200, money down 2500 with a floor of
					// zero.
					map_act.setText("Стрела была знатная: биты и костеты проломили не одну башню, но часть твоих пацанов не пришла на стрелу,поэтому вы огребли. Район пока остался за 'Чесноком'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 200;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 2000 becomes 0, and money 8000 becomes 5500.
					if (main.money < 2500) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 2500;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 85) {
					// Heavy loss, reached with alco above 85 and a roll of 3: health 5, respect
					// down 200, money down 3000.
					map_act.setText("Опа-на, на стреле начался жуткий замес. Стрельба, мочилово - все, как в Голливуде. Но шаварма, которую вы с пацанами захавали перед стрелой оказалась хреновой (видимо, кошка старая попалась), поэтому вы конкретно обделались во всех смыслах и нехило огребли. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 200;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 2999 becomes 0, and money 4000 becomes 1000.
					if (main.money < 3000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 3000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// No change: alco of 65 or less, or alco 66 to 85 with a roll of 3.
					map_act.setText("'Чеснока' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 3) {
				// Approach 2 against opponent 3 uses alco below 65 and a roll of 3 or more. With
				// alco below 65 every roll is settled by the first two branches, alco above 65 is
				// the heavy loss for any roll, and only alco exactly 65 gives no change.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 65 && dialogaction_high.cuberes >= 3) {
					map_act.setText("'Назар' и его пацаны конкретно огребли на стреле, поэтому у них не осталось других вариантов, как свалить с района. Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// Example: health 100 becomes 50.
					main.healthLevel = main.healthLevel - 50;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 1500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 15000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 3 in main.rai.
					main.rai = 3;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 65 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 250, money down 4000 with a floor of
					// zero.
					map_act.setText("Стрела была знатная: биты и костеты проломили не одну башню, но часть твоих пацанов не пришла на стрелу,поэтому вы огребли. Район пока остался за 'Назаром'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 250;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 3000 becomes 0, and money 4500 becomes 500.
					if (main.money < 4000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 4000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 65) {
					// The heavy loss costs the same 250 respect and 4000 money as the partial
					// loss; only health differs, set to 5 here against 10 there.
					map_act.setText("Опа-на, на стреле начался жуткий замес. Стрельба, мочилово - все, как в Голливуде. Но шаварма, которую вы с пацанами захавали перед стрелой оказалась хреновой (видимо, кошка старая попалась), поэтому вы конкретно обделались во всех смыслах и нехило огребли. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 250;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 4000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 4000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 65.
					map_act.setText("'Назара' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 4) {
				// Approach 2 against opponent 4 uses the same tests as opponent 3: alco below 65
				// and a roll of 3 or more. A win takes 60 health and gives 2000 respect and 20000
				// money.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 65 && dialogaction_high.cuberes >= 3) {
					map_act.setText("'Бесик' и его пацаны конкретно огребли на стреле, поэтому у них не осталось других вариантов, как свалить с района. Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// Example: health 80 becomes 20.
					main.healthLevel = main.healthLevel - 60;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 2000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 20000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 4 in main.rai.
					main.rai = 4;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 65 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 300, money down 5000 with a floor of
					// zero.
					map_act.setText("Стрела была знатная: биты и костеты проломили не одну башню, но часть твоих пацанов не пришла на стрелу,поэтому вы огребли. Район пока остался за 'Бесиком'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 300;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 4999 becomes 0, and money 5000 becomes 0 through the
					// subtraction.
					if (main.money < 5000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 5000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 65) {
					// Heavy loss for alco above 65: the same 300 respect and 5000 money as the
					// partial loss, with health 5.
					map_act.setText("Опа-на, на стреле начался жуткий замес. Стрельба, мочилово - все, как в Голливуде. Но шаварма, которую вы с пацанами захавали перед стрелой оказалась хреновой (видимо, кошка старая попалась), поэтому вы конкретно обделались во всех смыслах и нехило огребли. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 300;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 5000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 5000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 65.
					map_act.setText("'Бесика' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 5) {
				// Approach 2 against opponent 5 needs alco below 45 and a roll of 4 to 6. Alco
				// below 45 with a roll of 1 to 3 is the partial loss, above 45 is the heavy loss,
				// and exactly 45 changes nothing.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 45 && dialogaction_high.cuberes >= 4) {
					map_act.setText("Пацаны Ефрема конкретно огребли на стреле, а ему самому прострелили оба колена. 'Ефрем' был вынужден оставить район. Остался лишь последний...");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// Health is set to 5 on this win, whatever it was before.
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 3000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 40000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 5 in main.rai.
					main.rai = 5;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 45 && dialogaction_high.cuberes < 4) {
					// Partial loss: health 10, respect down 400, money down 6000 with a floor of
					// zero.
					map_act.setText("Стрела была знатная: биты и костеты проломили не одну башню, но часть твоих пацанов не пришла на стрелу,поэтому вы огребли. Район пока остался за 'Ефремом'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 400;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 5500 becomes 0, and money 16000 becomes 10000.
					if (main.money < 6000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 6000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 45) {
					// Heavy loss: the same 400 respect and 6000 money as the partial loss, with
					// health 5.
					map_act.setText("Опа-на, на стреле начался жуткий замес. Стрельба, мочилово - все, как в Голливуде. 'Ефрем' сломал тебе обе ноги, а половину твоих пацанов жестко замочили.О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 400;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 6000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 6000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 45.
					map_act.setText("'Ефрема' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 6) {
				// Approach 2 against opponent 6 needs alco below 45 and a roll of 5 or 6, a harder
				// roll than approach 1 asks for this opponent. Example: alco 44 with roll 4 is the
				// partial loss here, but a win through approach 1 if alco is also below 40.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 45 && dialogaction_high.cuberes >= 5) {
					map_act.setText("Пацаны Утюга конкретно огребли на стреле, а ему самому сломали челюсть. 'Утюг' был вынужден оставить район. Теперь ты заправляешь во всех районах!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// This win sets health to 6, not the 5 that approach 1 and approach 3 set for
					// opponent 6.
					main.healthLevel = 6;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 3000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 40000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);

					// Records opponent 6 in main.rai.
					main.rai = 6;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 45 && dialogaction_high.cuberes < 5) {
					// Partial loss for alco below 45 with a roll of 1 to 4: health 10, respect
					// down 600, money down 9000 with a floor of zero.
					map_act.setText("Стрела была знатная: биты и костеты проломили не одну башню, но часть твоих пацанов не пришла на стрелу,поэтому вы огребли. Район пока остался за 'Утюгом'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 600;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 8000 becomes 0, and money 9000 becomes 0 through the
					// subtraction.
					if (main.money < 9000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 9000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 45) {
					// Heavy loss for alco above 45: health 5, respect down 600, money down 10000.
					map_act.setText("Опа-на, на стреле начался жуткий замес. Стрельба, мочилово - все, как в Голливуде. 'Утюг' сломал тебе обе ноги, а половину твоих пацанов жестко замочили.О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 600;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 9999 becomes 0, and money 25000 becomes 15000.
					if (main.money < 10000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 10000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 45.
					map_act.setText("'Утюга' не было на районе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 7) {
				// Approach 2 against opponent 7 needs alco below 35 and a roll of 5 or 6. Alco
				// below 35 with a roll of 1 to 4 is the partial loss, above 35 is the heavy loss,
				// and exactly 35 changes nothing.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 35 && dialogaction_high.cuberes >= 5) {
					map_act.setText("Пацаны 'Анатолика' конкретно огребли на стреле, а ему самому сломали 12 ребер, да так, что он откинулся. Теперь ты стал смотрящим всего города!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// Like opponent 6 through this approach, the win sets health to 6.
					main.healthLevel = 6;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 10000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 500000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);

					// Records opponent 7 in main.rai.
					main.rai = 7;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 35 && dialogaction_high.cuberes < 5) {
					// Partial loss: health 10, respect down 900, money down 12000 with a floor of
					// zero.
					map_act.setText("Стрела была знатная: биты и костеты проломили не одну башню, но часть твоих пацанов не пришла на стрелу,поэтому вы огребли. 'Анатолик' спит спокойно.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 900;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 11000 becomes 0, and money 20000 becomes 8000.
					if (main.money < 12000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 12000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 35) {
					// Heavy loss: the same 900 respect and 12000 money as the partial loss, with
					// health 5.
					map_act.setText("Опа-на, на стреле начался жуткий замес. Стрельба, мочилово - все, как в Голливуде. 'Анатолик' сломал тебе пару рук и ног, а половину твоих пацанов жестко замочили.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 900;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 12000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 12000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 35.
					map_act.setText("'Анатолика' не было в городе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else {
				// For any map.knopka outside 1 to 7, approach 2 only closes the dialog.
				dismiss();
			}
			break;
		case R.id.map_button3:
			// Approach 3 against opponent 1. A win needs alco above 55 and a roll of 4 to 6, the
			// lowest alco cutoff of the three approaches for this opponent (55, against 60 and
			// 65). A partial loss takes a roll of 1 or 2, and alco above 70 with a roll of 3 is
			// the heavy loss. Example: alco 75 with roll 3 is the heavy loss; alco 60 with roll 3
			// changes nothing.
			if (map.knopka == 1) {
				int alco = Integer.parseInt(main.alcopocana);
				if (alco > 55 && dialogaction_high.cuberes > 3) {
					map_act.setText("'Ровный' и его пацаны сразу поняли,что ты опасный чел,ибо они наслышаны о тебе - с тобой шутки плохи. Они решили отдать район по-хорошему.Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// The win amounts match the other approaches for opponent 1: 30 health off,
					// respect up 500, money up 5000.
					main.healthLevel = main.healthLevel - 30;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 5000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 1 in main.rai.
					main.rai = 1;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco > 55 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 100, money down 1000 with a floor of
					// zero.
					map_act.setText("Твои тухлые предъявы не прокатили. Местные пацаны сразу поняли, что ты лошара и отвесили тебе люлей. Район пока остался за 'Ровным'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 100;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 999 becomes 0, and money 1200 becomes 200.
					if (main.money < 1000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 1000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 70) {
					// Heavy loss for alco above 70 with a roll of 3: health 5, respect down 100,
					// money down 1500.
					map_act.setText("Произошла оказия: 'Ровный' и его пацаны, услышав что за хрень ты несешь, сломали тебе нос и пару ребер, накостыляли твоим пацанам и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 100;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 1000 becomes 0, and money 1600 becomes 100.
					if (main.money < 1500) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 1500;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// No change: alco of 55 or less, or alco 56 to 70 with a roll of 3.
					map_act.setText("'Ровного' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 2) {
				// Approach 3 against opponent 2 keeps the 55 and 70 cutoffs and a roll above 3. A
				// win takes 40 health and gives 1000 respect and 10000 money.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco > 55 && dialogaction_high.cuberes > 3) {
					map_act.setText("'Чеснок' и его пацаны сразу поняли,что ты опасный чел,ибо они наслышаны о тебе - с тобой шутки плохи. Они решили отдать район по-хорошему.Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = main.healthLevel - 40;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 1000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 10000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 2 in main.rai.
					main.rai = 2;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco > 55 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 200, money down 2000 with a floor of
					// zero.
					map_act.setText("Твои тухлые предъявы не прокатили. Местные пацаны сразу поняли, что ты лошара и отвесили тебе люлей. Район пока остался за 'Чесноком'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 200;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 1500 becomes 0, and money 2100 becomes 100.
					if (main.money < 2000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 2000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 70) {
					// Heavy loss for alco above 70 with a roll of 3: health 5, respect down 200,
					// money down 2500.
					map_act.setText("Произошла оказия: 'Чеснок' и его пацаны, услышав что за хрень ты несешь, сломали тебе нос и пару ребер, накостыляли твоим пацанам и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 200;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 2500) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 2500;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// No change for opponent 2 through approach 3.
					map_act.setText("'Чеснока' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 3) {
				// Approach 3 against opponent 3 needs alco below 55 and a roll of 3 or more. Alco
				// below 55 with a roll of 1 or 2 is the partial loss, above 55 is the heavy loss
				// for any roll, and exactly 55 changes nothing. Example: alco 54 with roll 2 is
				// the partial loss; alco 56 with roll 6 is the heavy loss.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 55 && dialogaction_high.cuberes >= 3) {
					map_act.setText("'Назар' и его пацаны сразу поняли,что ты опасный чел,ибо они наслышаны о тебе - с тобой шутки плохи. Они решили отдать район по-хорошему.Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// Example: health 100 becomes 50.
					main.healthLevel = main.healthLevel - 50;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 1500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 15000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 3 in main.rai.
					main.rai = 3;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 55 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 250, money down 4000 with a floor of
					// zero.
					map_act.setText("Твои тухлые предъявы не прокатили. Местные пацаны сразу поняли, что ты лошара и отвесили тебе люлей. Район пока остался за 'Назаром'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 250;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 4000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 4000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 55) {
					// Heavy loss: the same 250 respect and 4000 money as the partial loss, with
					// health 5.
					map_act.setText("Произошла оказия: 'Назар' и его пацаны, услышав что за хрень ты несешь, сломали тебе нос и пару ребер, накостыляли твоим пацанам и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 250;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 4000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 4000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 55.
					map_act.setText("'Назара' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 4) {
				// Approach 3 against opponent 4 uses the same tests as opponent 3: alco below 55
				// and a roll of 3 or more. A win takes 60 health and gives 2000 respect and 20000
				// money.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 55 && dialogaction_high.cuberes >= 3) {
					map_act.setText("'Бесик' и его пацаны сразу поняли,что ты опасный чел,ибо они наслышаны о тебе - с тобой шутки плохи. Они решили отдать район по-хорошему.Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = main.healthLevel - 60;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 2000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 20000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 4 in main.rai.
					main.rai = 4;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 55 && dialogaction_high.cuberes < 3) {
					// Partial loss: health 10, respect down 350, money down 5000 with a floor of
					// zero.
					map_act.setText("Твои тухлые предъявы не прокатили. Местные пацаны сразу поняли, что ты лошара и отвесили тебе люлей. Район пока остался за 'Бесиком'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 350;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 4000 becomes 0, and money 7500 becomes 2500.
					if (main.money < 5000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 5000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 55) {
					// Heavy loss: the same 350 respect and 5000 money as the partial loss, with
					// health 5.
					map_act.setText("Произошла оказия: 'Бесик' и его пацаны, услышав что за хрень ты несешь, сломали тебе нос и пару ребер, накостыляли твоим пацанам и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 350;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 5000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 5000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 55.
					map_act.setText("'Бесика' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 5) {
				// Approach 3 against opponent 5 needs alco below 35 and a roll of 4 to 6. Alco
				// below 35 with a roll of 1 to 3 is the partial loss, above 35 is the heavy loss,
				// and exactly 35 changes nothing.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 35 && dialogaction_high.cuberes >= 4) {
					map_act.setText("'Ефрем' и его пацаны сразу поняли,что ты опасный чел,ибо они наслышаны о тебе - с тобой шутки плохи. Они решили отдать район по-хорошему.Теперь здесь заправляешь ты.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					// Health is set to 5 on this win, whatever it was before.
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 3000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 40000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 5 in main.rai.
					main.rai = 5;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 35 && dialogaction_high.cuberes < 4) {
					// Partial loss: health 10, respect down 500, money down 7000 with a floor of
					// zero.
					map_act.setText("Твои тухлые предъявы не прокатили. Местные пацаны сразу поняли, что ты лошара и отвесили тебе люлей. Район пока остался за 'Ефремом'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 6999 becomes 0, and money 10000 becomes 3000.
					if (main.money < 7000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 7000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 35) {
					// Heavy loss: the same 500 respect and 7000 money as the partial loss, with
					// health 5.
					map_act.setText("Произошла оказия: 'Ефрем' и его пацаны, услышав что за хрень ты несешь, сломали тебе нос и пару ребер, накостыляли твоим пацанам и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 500;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 7000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 7000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 35.
					map_act.setText("'Ефрема' не было на районе, попробуй найти его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 6) {
				// Approach 3 against opponent 6 needs alco below 35 and a roll of 5 or 6. Example:
				// alco 30 with roll 4 is the partial loss; alco 36 with any roll is the heavy
				// loss; alco 35 changes nothing.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 35 && dialogaction_high.cuberes >= 5) {
					map_act.setText("'Утюг' и его пацаны сразу поняли,что ты опасный чел,ибо они наслышаны о тебе - с тобой шутки плохи. Они решили отдать район по-хорошему. Теперь ты заправляешь во всех районах!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 3000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 40000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 6 in main.rai.
					main.rai = 6;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 35 && dialogaction_high.cuberes < 5) {
					// Partial loss: health 10, respect down 600, money down 9000 with a floor of
					// zero.
					map_act.setText("Твои тухлые предъявы не прокатили. Местные пацаны сразу поняли, что ты лошара и отвесили тебе люлей. Район пока остался за 'Утюгом'.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 600;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 9000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 9000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 35) {
					// Heavy loss: the same 600 respect and 9000 money as the partial loss, with
					// health 5.
					map_act.setText("Произошла оказия: 'Утюг' и его пацаны, услышав что за хрень ты несешь, сломали тебе нос и пару ребер, накостыляли твоим пацанам и отжали лавэ. О твоём залете узнали все в округе.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 600;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 9000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 9000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 35.
					map_act.setText("'Утюга' не было на районе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else if (map.knopka == 7) {
				// Approach 3 against opponent 7 has the lowest alco cutoff in this dialog: alco
				// below 25 and a roll of 5 or 6. Alco below 25 with a roll of 1 to 4 is the
				// partial loss, above 25 is the heavy loss, and exactly 25 changes nothing.
				int alco = Integer.parseInt(main.alcopocana);
				if (alco < 25 && dialogaction_high.cuberes >= 5) {
					map_act.setText("'Анатолик' и его пацаны сразу поняли,что ты опасный чел,ибо они наслышаны о тебе - с тобой шутки плохи. Братанов почти не осталось, поэтому он оставил место смотрящего тебе. Теперь ты заправляешь во всем городе!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respect += 10000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);
					main.money += 500000;
					main.moneypocana = Integer.toString(main.money);
					((TextView) getActivity().findViewById(
							R.id.textMoney)).setText(getString(R.string.money)
							+ main.moneypocana);
					// Records opponent 7 in main.rai.
					main.rai = 7;

					player = MediaPlayer.create(getActivity(), R.raw.shoot);
					player.setLooping(false);
					player.setVolume(0.6f, 0.6f);
					player.setOnCompletionListener(this);
					player.start();
				} else if (alco < 25 && dialogaction_high.cuberes < 5) {
					// Partial loss: health 10, respect down 1000, money down 12000 with a floor of
					// zero.
					map_act.setText("Твои тухлые предъявы не прокатили. Местные сразу поняли, что ты лошара и отвесили тебе люлей. 'Анатолик' отстоял своё место.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 10;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 1000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					// Example: money 11999 becomes 0, and money 12500 becomes 500.
					if (main.money < 12000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 12000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else if (alco > 25) {
					// Heavy loss: the same 1000 respect and 12000 money as the partial loss, with
					// health 5.
					map_act.setText("Произошел конфуз: 'Анатолик' и его пацаны, услышав что за хрень ты несешь, скинули тебя с моста в реку - на корм рыбам, но ты крепкий,выкарабкался. А твоим пацанам накостыляли и отжали лавэ.");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
					main.healthLevel = 5;
					((ProgressBar) getActivity().findViewById(
							R.id.healthBar)).setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);

					main.respect -= 1000;
					main.respectpocana = Integer.toString(main.respect);
					((TextView) getActivity().findViewById(
							R.id.rexpecttext)).setText(getString(R.string.reputation)
							+ main.respectpocana);

					if (main.money < 12000) {
						main.money = 0;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					} else {
						main.money -= 12000;
						main.moneypocana = Integer.toString(main.money);
						((TextView) getActivity().findViewById(
								R.id.textMoney)).setText(getString(R.string.money)
								+ main.moneypocana);
					}
				} else {
					// Reached only with alco exactly 25.
					map_act.setText("'Анатолика' не было в городе, попробуй прижать его позже!");
					map_but2.setVisibility(View.GONE);
					map_but1.setVisibility(View.GONE);
					map_but3.setVisibility(View.GONE);
					map_but4.setVisibility(View.VISIBLE);
				}
			} else {
				// For any map.knopka outside 1 to 7, approach 3 only closes the dialog.
				dismiss();
			}
			break;
		case R.id.map_button4:
			// dismiss removes the fragment, and its lifecycle then runs onPause and onDestroy,
			// which stop a still-playing win sound and close the database.
			dismiss();
			break;
		}
	}

	/**
	 * Runs when the non-looping win sound ends. stop and release free the player, and null marks
	 * it as gone so onPause and onDestroy skip it.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}

	}

	/**
	 * Stops and frees a win sound that is still playing when the dialog is paused. Nothing
	 * restarts it later.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	@Override
	public void onDestroy() {
		// db is set only in onCreateView, so the null check covers a fragment whose view was never
		// built.
		super.onDestroy();
		if (db != null){
			db.close();
		}
		// Same release as in onPause, for a player that is still set when the fragment is
		// destroyed.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
}
