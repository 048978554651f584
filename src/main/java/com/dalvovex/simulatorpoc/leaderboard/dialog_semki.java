/*
 * Runs a short branching text scene in a non-cancellable dialog: one random roll from creation
 * picks the outcome of the first choice, and later choices depend on the shared flags and on the
 * static counters in main. The first click goes to onClick, which rebinds all three buttons to one
 * of three listeners (podezd, dvor or kusty), so each later click is handled by that branch. Each
 * step rewrites the story text and button captions and hides buttons it does not need. A final
 * "Ок" press writes respect, money, alcohol, health or food values back to main, updates progress
 * bars in the host activity and dismisses the dialog.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.R;
import com.dalvovex.simulatorpoc.main;

import java.util.Random;

/**
 * Acts as its own listener only for the first choice; after that the anonymous listeners below
 * take over the same three buttons.
 */
public class dialog_semki extends android.app.DialogFragment implements
		View.OnClickListener {
	/**
	 * The same three buttons are reused at every step; their captions, visibility and listeners
	 * change as the story moves on.
	 */
	Button btn_action1, btn_action2, btn_action3;
	TextView action_action;
	/**
	 * Created in onCreateView and used again later by dvor for a second roll, so it must exist
	 * before any click arrives.
	 */
	Random random;
	/**
	 * Holds a value from 0 to 99, drawn once per dialog; every first-choice branch compares
	 * against this same number.
	 */
	int rand;
	/**
	 * Read only by kusty's third button: true means the player gave the goods back, false means
	 * the police ending was chosen.
	 */
	boolean sdal = false;
	/**
	 * Marks a step whose next "Ок" press should apply the good outcome rather than the penalty.
	 */
	boolean isResult = false;
	/**
	 * Marks a step where a follow-up choice is still pending; the listeners check it before
	 * isResult.
	 */
	boolean isMent = false;
	/**
	 * Set by kusty once the back-room choice is on screen, so the next click on buttons 1 or 2
	 * resolves that choice instead of the first encounter.
	 */
	boolean isSec = false;

	/**
	 * Inflates the layout, wires all three buttons to this fragment, fills in the opening text and
	 * captions, and draws the roll that decides the first outcome.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.semki_dialog, container, false);
		// Window features have to be requested before the dialog's content is shown, which is why
		// this call sits in onCreateView.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
		btn_action1 = (Button) v.findViewById(R.id.action_button1_SM);
		btn_action2 = (Button) v.findViewById(R.id.action_button2_SM);
		btn_action3 = (Button) v.findViewById(R.id.action_button3_SM);
		action_action = (TextView) v.findViewById(R.id.action_action_SM);
		btn_action1.setOnClickListener(this);
		btn_action2.setOnClickListener(this);
		btn_action3.setOnClickListener(this);
		action_action
				.setText(""
						+ "Зависая в очредной раз с пацанами в падике,"
						+ " бухая 'Бултику 10' и закусывая все это 'Дедкиными' "
						+ "семками,шел уже третий час тусовки - ничего не предвещало "
						+ "беды. Как вдруг, в самый разгар, неожиданно для всех,"
						+ " запасы пивчанского и хавки окончательно иссякли."
						+ "Домой валить, естественно, никто не собирался. Поэтому, "
						+ "сообразив на всех, было решено метнуться в ближайший "
						+ "магаз за провизией. Прибыв на место, отовариваясь у "
						+ "прилавка, ты понял,что всё бабло, которые вы с пацанами "
						+ "набанчили, ты где-то профукал. Возвращаться без '"
						+ "крепкого' было никак нельзя,"
						+ " поэтому ты решил:");
		btn_action1.setText("Попросить у продавщицы в долг,"
				+ "мол, потом лавэ занесешь");
		btn_action2
				.setText("Сделав вид, типа что-то забыл, отвлечь торгашку, "
						+ "и по-тихому заныкать семки к себе в карман");
		btn_action3
				.setText("Схватить пивас и семки с прилавка и по-бырому свалить");
		// Back press and outside touches cannot close the dialog, so it ends through the dismiss()
		// calls in the final steps.
		setCancelable(false);
		random = new Random();
		rand = random.nextInt(100);
		return v;
	}

		/**
		 * Handles only the first choice: it rebinds the buttons to the matching branch listener,
		 * then uses rand to pick the result text.
		 */
		@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_button1_SM:
			// Rebinding happens before the branch is chosen, so every later click on any of the
			// three buttons goes to podezd.
			btn_action1.setOnClickListener(podezd);
			btn_action2.setOnClickListener(podezd);
			btn_action3.setOnClickListener(podezd);
			// Succeeds for rand 71 to 99, about 29 chances in 100; otherwise the refusal text is
			// shown with two new options.
			if (rand > 70) {
				btn_action1.setText("Ок");
				btn_action2.setVisibility(View.GONE);
				btn_action3.setVisibility(View.GONE);
				action_action.setText("Как ни странно,"
						+ "продавщица хорошо знала твою матушку,"
						+ " да и тебя с детства, поэтому отдала пивчанский и закусь "
						+ "без лишних вопросов. Пацаны остались довольны.");
				isResult = true;
			} else {
				// isResult stays false here, so podezd treats the next button-1 press as the
				// "leave the shop" follow-up.
				isMent = true;
				action_action.setText("Ты, конечно, паря наивный."
						+ " Продавщица сразу поняла с кем имеет дело, "
						+ "и послала тебя куда подальше. Но пустому к пацанам"
						+ " - вообще не варик. Поэтому, не долго думая, ты решил: ");
				btn_action1.setText("Свалить из магаза, "
						+ "надеясь, что найдешь лаве, которое посеял..");
				btn_action2.setText("Достать нож из кармана и наехать на ларёчницу");
				btn_action2.setVisibility(View.VISIBLE);
				btn_action3.setVisibility(View.GONE);
			}
			break;
		case R.id.action_button2_SM:
			btn_action1.setOnClickListener(dvor);
			btn_action2.setOnClickListener(dvor);
			btn_action3.setOnClickListener(dvor);
			// The rand ranges split three ways: 0 to 49 caught (isMent), 50 to 79 a plain escape,
			// 80 to 99 an escape that also sets alcohol to 92 at once.
			if (rand < 50) {
				isMent = true;
				action_action
						.setText("Торгашка оказалась далеко не дурой - она сразу "
								+ "просекла, куда ты дел семки и наехала на тебя со словами: 'Гопота,а"
								+ " ну положь на место, что взял, иначе мусоров вызову!'"
								+ " Ты, недолго думая, решил: ");
				btn_action1.setText("Бежать из магаза");
				btn_action2
						.setText("Предъявить в ответ, мол, ты авторитет, а торгашка страх совсем потеряла.(авторитет)");
				btn_action2.setVisibility(View.VISIBLE);
				btn_action3.setVisibility(View.GONE);

			} else if (rand < 80) {
				isMent = false;
				isResult = true;
				action_action
						.setText("Зина - так звали продавщицу, даже понять не успела, что "
								+ "ты свалил из магаза со стыренными семками");
				btn_action1.setText("Ок");
				btn_action2.setVisibility(View.GONE);
				btn_action3.setVisibility(View.GONE);
			} else {
				isMent = false;
				isResult = true;
				action_action
						.setText("Ты успешно свалил из магаза, прихватив с собой еще и пивас, "
								+ "пока продавщица ковырялась в подсобке."
								+ " Вы с пацанами хорошенько бухнули, пивас зашел как по маслу!");
				// The alcohol string and the bar are updated together so that later parseInt
				// checks and the on-screen bar agree.
				main.alcopocana = Integer.toString(92);
				// Requires the host activity's layout to contain alcoBar; the cast assumes that
				// view is a ProgressBar.
				ProgressBar alco = (ProgressBar) getActivity().findViewById(
						R.id.alcoBar);
				alco.setProgress(92);
				btn_action1.setText("Ок");
				btn_action2.setVisibility(View.GONE);
				btn_action3.setVisibility(View.GONE);
			}
			break;
		case R.id.action_button3_SM:
			btn_action1.setOnClickListener(kusty);
			btn_action2.setOnClickListener(kusty);
			btn_action3.setOnClickListener(kusty);
			// rand 41 to 99 brings in the guard and leads to kusty's first-stage choices; rand 0
			// to 40 is an immediate escape.
			if (rand > 40) {
				action_action
						.setText("Схватив пивас и семки, ты пулей направился к выходу, как вдруг, откуда не возьмись, нарисовалса охранник магаза. Он схватил тебя за шкирку и собрался было тащить к себе в коморку, дабы сдать мусорам. Но ты понял, что дела плохи и решил: ");
				btn_action1
						.setText("Свалить, втащив этому терпиле в глазницу");
				btn_action2
						.setText("Остаться и не рыпаться, дабы не сделать еще хуже");
				btn_action2.setVisibility(View.VISIBLE);
				btn_action3.setVisibility(View.GONE);

			} else {
				action_action
						.setText("Ты благополучно метнул из магаза, пока продавщица пыталась вылезти из-за прилавка.");
				btn_action1.setText("ОК");
				btn_action2.setVisibility(View.GONE);
				btn_action3.setVisibility(View.GONE);
				// Overrides the kusty binding for button 1 only, because the escape ending pays
				// out through podezd's isResult branch rather than kusty's.
				btn_action1.setOnClickListener(podezd);
				isResult = true;
			}
			break;
		}

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

	}

	/**
	 * Branch listener for the first choice (and for two kusty endings). Button 1 either finishes
	 * the dialog or resolves the pending follow-up, and button 2 resolves the knife follow-up.
	 */
	OnClickListener podezd = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.action_button1_SM:
				// isResult is checked first, so a finished success always pays +20 respect and
				// sets alcohol to 92 before dismissing, whatever isMent says.
				if (isResult) {
					main.respect = main.respect + 20;
					main.alcopocana = Integer.toString(92);
					ProgressBar alco = (ProgressBar) getActivity()
							.findViewById(R.id.alcoBar);
					alco.setProgress(92);
					main.respectpocana = Integer.toString(main.respect);
					main.toast.setText("Ты поднял репы и знатно бухнул");
					main.toast.show();
					dismiss();
				} else if (isMent) {
					// Expects main.alcopocana to hold a decimal integer string, because parseInt
					// throws otherwise; a value above 50 leads to the bad outcome.
					if (Integer.parseInt(main.alcopocana) > 50) {
						action_action
								.setText("Решив просто уйти,ты конкретно лоханулся... То бабло, которое ты посеял, уже давно сперли местные бомжи и бухнули вместо тебя. Пацаны, ждавшие тебя в падике, были огорчены данной ситуацией.");
						btn_action1.setText("Ок");
						btn_action2.setVisibility(View.GONE);
						btn_action3.setVisibility(View.GONE);
						isMent = false;
					} else {
						action_action
								.setText("Удача улыбнулась, так сказать, и на обратном пути ты нашел посеянный бабос. Вернувшись в магаз, ты затарил пивчанского и направился к братанам. ");
						btn_action1.setText("Ок");
						btn_action2.setVisibility(View.GONE);
						btn_action3.setVisibility(View.GONE);
						isMent = false;
						isResult = true;
					}
				} else if (!isMent && !isResult) {
					main.respect = main.respect - 5;
					main.money = main.money - 100;
					// After subtracting, any balance below 100 is set to 0; for example 150
					// becomes 50 and then 0, while 250 becomes 150 and stays.
					if (main.money < 100) {
						main.money = 0;
					}
					main.respectpocana = Integer.toString(main.respect);
					main.moneypocana = Integer.toString(main.money);
					main.toast.setText("Лошара, огорчил пацанов.");
					main.toast.show();
					dismiss();
				}
				break;
			case R.id.action_button2_SM:
				// Here a value above 50 counts as success; at 50 or below the shopkeeper wins, and
				// both flags are cleared so the next button-1 press takes the penalty path.
				if (Integer.parseInt(main.alcopocana) > 50) {
					action_action
							.setText("Продавщица сразу села на очко и поняла,что ты поехавший и лучше лишиться пиваса, чем своей печени или селезенки. Бухалово получилось знатное!");
					btn_action1.setText("Ок");
					btn_action2.setVisibility(View.GONE);
					btn_action3.setVisibility(View.GONE);
					isMent = false;
					isResult = true;
				} else {
					action_action
							.setText("Продавщица Зина оказалась вовсе не беззащитным котенком, а боевым псом с весом в полтора центнера. Достав из-за прилавка биту,"
									+ " она настучала тебе по бубену и вышвырнула из магазина, пока мусора не прикатили.");
					btn_action1.setText("Ок");
					btn_action2.setVisibility(View.GONE);
					btn_action3.setVisibility(View.GONE);
					isResult = false;
					isMent = false;
				}
				break;
			}
		}
	};
	/**
	 * Branch listener for the second choice. Button 1 settles the "run" follow-up or finishes the
	 * dialog, and button 2 settles the "authority" bluff.
	 */
	OnClickListener dvor = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.action_button1_SM:
				// isMent is checked before isResult because both escape outcomes first show a
				// result screen, and the following "Ок" press comes back through the isResult or
				// else branch.
				if (isMent) {
					if (Integer.parseInt(main.alcopocana) > 50) {
						action_action
								.setText("Ты рванул из магаза, что было сил. Бухалово в падике дало свои плоды, поэтому ты был пьян вдрызг!"
										+ " Пробежав пару метров,ты споткнулся о камень и полетел кубырем. Продавщица мигом нагнала тебя, отпинала ногами "
										+ "и забрала награбленное. Повезло, хоть мусоров не вызвала.");
						btn_action1.setText("Ок");
						btn_action2.setVisibility(View.GONE);
						btn_action3.setVisibility(View.GONE);
						isMent = false;
					} else {
						action_action
								.setText("Ты рванул, что было сил. Удалось свалить, пока толстая продавщица пыталась втиснуться в узкий проход прилавка.");
						btn_action1.setText("Ок");
						btn_action2.setVisibility(View.GONE);
						btn_action3.setVisibility(View.GONE);
						isMent = false;
						isResult = true;
					}

				} else if (isResult) {
					main.respect = main.respect + 15;
					main.money = main.money + 100;
					main.respectpocana = Integer.toString(main.respect);
					main.moneypocana = Integer.toString(main.money);
					main.alcopocana = Integer.toString(92);
					ProgressBar alco = (ProgressBar) getActivity()
							.findViewById(R.id.alcoBar);
					alco.setProgress(92);
					main.toast.setText("Ты поднял репы и годно бухнул");
					main.toast.show();
					dismiss();
				} else {
					main.respect = main.respect - 5;
					main.money = main.money - 100;
					if (main.money < 100) {
						main.money = 0;
					}
					// The parsed value is overwritten on the next line, but parseInt still runs
					// first and throws if main.healthpocana is not numeric.
					main.healthLevel = Integer.parseInt(main.healthpocana);
					main.healthLevel = 19;
					ProgressBar health = (ProgressBar) getActivity()
							.findViewById(R.id.healthBar);
					health.setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					main.respectpocana = Integer.toString(main.respect);
					main.moneypocana = Integer.toString(main.money);
					main.toast.setText("Ты огреб от продавщицы!");
					main.toast.show();
					dismiss();
				}
				break;
			case R.id.action_button2_SM:
				// Respect must exceed 80 for the bluff to have any chance; at 80 or below it
				// always fails.
				if (main.respect > 80) {
					// This is a fresh roll, not rand: values 71 to 99 succeed, so even a respected
					// player wins only about 29 times in 100.
					if (random.nextInt(100) > 70) {
						action_action
								.setText("'Воу-воу, палехче, я все поняла, забирай на здоровье!' - сказала продавщица и сделала вид,будто ничего не было. "
										+ "Вы годно бахнули с пацанами.");
						btn_action1.setText("Ок");
						btn_action2.setVisibility(View.GONE);
						btn_action3.setVisibility(View.GONE);
						isMent = false;
						isResult = true;
					} else {
						action_action
								.setText("'Ты лох, а не авторитет' - сказала тебе продавщица. Она двинула тебе в бубен и забрала то,"
										+ "что принадлежало ей.");
						btn_action1.setText("Ок");
						btn_action2.setVisibility(View.GONE);
						btn_action3.setVisibility(View.GONE);
						isMent = false;
						isResult = false;
					}
				} else {
					action_action
							.setText("'Ты лох, а не авторитет - быстро вали отсюда!' - сказала тебе продавщица Зина. "
									+ "Она двинула тебе в бубен и забрала то,что принадлежало ей.");
					btn_action1.setText("Ок");
					btn_action2.setVisibility(View.GONE);
					btn_action3.setVisibility(View.GONE);
					isMent = false;
					isResult = false;
				}
				break;
			}
		}
	};
	/**
	 * Branch listener for the third choice. On the first pass (isSec false) it resolves the guard
	 * encounter; on the second it shows an ending on button 3, whose press applies the payout
	 * chosen through sdal.
	 */
	OnClickListener kusty = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.action_button1_SM:
				// The second press of button 1 means giving the goods back; the first depends on
				// the alcohol value compared with 50.
				if (!isSec) {
					if (Integer.parseInt(main.alcopocana) > 50) {
						action_action
								.setText("Бить охранника - была не совсем хорошая идея. "
										+ "Как оказалось - это был бывший ВДВшник, который таких как ты ломал тоннами. "
										+ "Закрутив тебе руки за уши он увел тебя к себе в коморку."
										+ "Вариантов дальнейшего развития событий было два: либо ты отдаешь то,что спер "
										+ "и больше никогда не показываешься в этом магазе, либо тебя сдают мусорам. Итак...");
						btn_action1
								.setText("Ты подумал, что первый вариант норм. Лучше остаться без пиваса, чем "
										+ " сидеть в обезьяннике!");
						btn_action2
								.setText("Ты решил, что лучше сдаться мусорам, по-пацански, а позже разобраться с эти терпилой один на один, чем быть каким-то лошарой!");
						btn_action2.setVisibility(View.VISIBLE);
						btn_action3.setVisibility(View.GONE);
						isSec = true;
					} else {
						action_action
								.setText("Ты реально ушатал этого терпилу,"
										+ "ибо нефиг ему было выпендриваться. Пацаны были конкретно удивлены твоим ситуэйшеном!");
						// Only button 1 is moved to podezd, because the success payout lives in
						// podezd's isResult branch; buttons 2 and 3 are hidden and stay bound to
						// kusty.
						btn_action1.setOnClickListener(podezd);
						btn_action1.setText("Ок");
						btn_action2.setVisibility(View.GONE);
						btn_action3.setVisibility(View.GONE);
						isMent = false;
						isResult = true;
					}

				} else {
					action_action
							.setText("Так-то норм, но пацаны не особо одобрили твой выбор. Пивас - дело тонкое, без него никуда. Ты знатно огорчил братанов.");
					btn_action3.setText("Ок");
					btn_action3.setVisibility(View.VISIBLE);
					btn_action2.setVisibility(View.GONE);
					btn_action1.setVisibility(View.GONE);
					sdal = true;
				}
				break;
			case R.id.action_button2_SM:
				// Both guard options lead to the same back-room choice; only the police choice
				// (isSec true) leads to the jail ending.
				if (!isSec) {
					action_action
							.setText("Рыпаться было поздно, да и против бугая ростом под 2.20 особо не попрешь."
									+ "Он схватил тебя за шкирбан и потащил в коморку."
									+ "Вариантов дальнейшего развития событий было два: либо ты отдаешь то,что спер "
									+ "и больше никогда не показываешься в этом магазе, либо тебя сдают мусорам. Итак...");
					btn_action1
							.setText("Ты подумал, что первый вариант норм. Лучше остаться без пиваса, чем  сидеть в обезьяннике!");
					btn_action2
							.setText("Ты решил, что лучше сдаться мусорам, по-пацански, а позже разобраться с эти терпилой один на один, чем быть каким-то лошарой!");
					btn_action2.setVisibility(View.VISIBLE);
					btn_action3.setVisibility(View.GONE);
					isSec = true;
				} else {
					action_action
							.setText("Мусора были рады принять давнего знакомого, расположили тебя в самой уютной клетке, около сортира, откуда знатно несло. Но тебя быстро отпустили, и хоть пиваса выпить не удалось,пацаны были рады твоему поступку.");
					btn_action3.setText("Ок");
					btn_action3.setVisibility(View.VISIBLE);
					btn_action2.setVisibility(View.GONE);
					btn_action1.setVisibility(View.GONE);
					// Cleared explicitly so that button 3 takes the police-ending payout even if
					// the flag was set earlier.
					sdal = false;
				}
				break;
			case R.id.action_button3_SM:
				// Giving the goods back costs 10 respect and 100 money, clamped to 0 below 100.
				if (sdal) {
					main.respect = main.respect - 10;
					main.money = main.money - 100;
					if (main.money < 100) {
						main.money = 0;
					}
					main.respectpocana = Integer.toString(main.respect);
					main.moneypocana = Integer.toString(main.money);
					dismiss();
				} else {
					main.respect = main.respect + 35;
					main.money = main.money - 100;
					if (main.money < 100) {
						main.money = 0;
					}
					main.respectpocana = Integer.toString(main.respect);
					main.moneypocana = Integer.toString(main.money);
					main.healthLevel = Integer.parseInt(main.healthpocana);
					main.healthLevel = 19;
					ProgressBar health = (ProgressBar) getActivity()
							.findViewById(R.id.healthBar);
					health.setProgress(main.healthLevel);
					main.healthpocana = Integer.toString(main.healthLevel);
					// The string is written first and then parsed back for the bar, so
					// main.eatpocana and eatBar hold the same value.
					main.eatpocana = "19";
					ProgressBar eat = (ProgressBar) getActivity()
							.findViewById(R.id.eatBar);
					eat.setProgress(Integer.parseInt(main.eatpocana));
					dismiss();
				}
				break;
			}
		}
	};
}
