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
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

/**
 * Non-cancelable dialog for one map district: shows its story text and lets the player roll a die.
 * One listener instance serves every button and the player's completion callback.
 */
public class dialog_map_action extends DialogFragment implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    Button map_but1, map_but2, map_but3, map_but4;
    ImageButton kub;
    TextView map_act, action_k;
    Animation alpha, alpha_up;
    int veroyat=0;
    int kubik_schet=0;
    int silos;
    MediaPlayer player;
    DataBase db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar must be removed before the dialog's content is set, which is why this runs
        // at the start of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Entry and exit animations come from the window attributes, so they apply to this
        // dialog's window only.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        View v = inflater.inflate(R.layout.map_dialog_action, null);
        // Back press and outside touches will not dismiss the dialog, so it can only be closed
        // from code.
        setCancelable(false);
        map_but1=(Button)v.findViewById(R.id.map_button1);
        map_but2=(Button)v.findViewById(R.id.map_button2);
        map_but3=(Button)v.findViewById(R.id.map_button3);
        map_but4=(Button)v.findViewById(R.id.map_button4);
        map_act=(TextView)v.findViewById(R.id.map_action);
        action_k=(TextView)v.findViewById(R.id.action_kub);
        kub=(ImageButton)v.findViewById(R.id.kubik);
        // The DataBase is opened here only to read the power value.
        DataBase db = new DataBase(main.contextActivity);
        db.open();
        // Power is read once per dialog, so changes made while the dialog is open are not seen
        // here.
        silos=db.power();
        // All five views share this listener, so the click handler has to tell them apart by view
        // id.
        map_but1.setOnClickListener(this);
        map_but2.setOnClickListener(this);
        map_but3.setOnClickListener(this);
        map_but4.setOnClickListener(this);
        kub.setOnClickListener(this);
        alpha= AnimationUtils.loadAnimation(getActivity(), R.anim.alpha);
        alpha_up=AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_up);
        action_k.setText("Нажми на куб для броска! Помни - победа зависит от твоей банды, опъянения и кубика!");
        // knopka picks the story for districts 1 to 7. Any other value leaves map_act with
        // whatever text the layout sets.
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
            map_act.setText("Ништяк,браза! Теперь ты заправляешь во всех районах, но не в городе. Осталось решить вопрос с городским смотрящим по кличке 'Анатолик'. Особых проблем быть не может, но будь осторожен! ");
        }
        return v;
    }
}
