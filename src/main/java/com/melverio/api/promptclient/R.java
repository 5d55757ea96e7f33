package com.melverio.api.promptclient;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int aaaaaaaa=0x7f020001;
        public static final int bronze=0x7f020002;
        public static final int default_achieved_icon=0x7f020003;
        public static final int default_locked_icon=0x7f020004;
        public static final int default_unachieved_icon=0x7f020005;
        public static final int dialog_btn_submit=0x7f020006;
        public static final int dialog_btn_submit_on=0x7f020007;
        public static final int dialog_btn_submit_selector=0x7f020008;
        public static final int dialog_submit_bg=0x7f020009;
        public static final int gold=0x7f02000a;
        public static final int highscore_btn_next=0x7f02000b;
        public static final int highscore_btn_next_on=0x7f02000c;
        public static final int highscore_btn_next_selector=0x7f02000d;
        public static final int highscore_btn_prev=0x7f02000e;
        public static final int highscore_btn_prev_on=0x7f02000f;
        public static final int highscore_btn_prev_selector=0x7f020010;
        public static final int highscore_btn_top=0x7f020011;
        public static final int highscore_btn_top_on=0x7f020012;
        public static final int highscore_btn_top_selector=0x7f020013;
        public static final int ic_launcher=0x7f020014;
        public static final int icon=0x7f020015;
        public static final int input_bg=0x7f020016;
        public static final int mode_btn_bg=0x7f020017;
        public static final int mode_btn_bg_selected=0x7f020018;
        public static final int mode_spinner=0x7f020019;
        public static final int my_score_tip=0x7f02001a;
        public static final int pic=0x7f02001b;
        public static final int r_dlg_bg=0x7f02001c;
        public static final int r_dlg_cancel=0x7f02001d;
        public static final int r_dlg_cancel_default=0x7f02001e;
        public static final int r_dlg_cancel_pressed=0x7f02001f;
        public static final int r_dlg_download=0x7f020020;
        public static final int r_dlg_download_default=0x7f020021;
        public static final int r_dlg_download_pressed=0x7f020022;
        public static final int r_icon=0x7f020023;
        public static final int score_header_bg=0x7f020024;
        public static final int score_list_bg=0x7f020025;
        public static final int score_mode_bg=0x7f020026;
        public static final int showme_bg=0x7f020027;
        public static final int silver=0x7f020028;
        public static final int tab_left_selector=0x7f020029;
        public static final int tab_middle_selector=0x7f02002a;
        public static final int tab_pressed_left=0x7f02002b;
        public static final int tab_pressed_middle=0x7f02002c;
        public static final int tab_pressed_right=0x7f02002d;
        public static final int tab_right_selector=0x7f02002e;
        public static final int tab_selected_left=0x7f02002f;
        public static final int tab_selected_middle=0x7f020030;
        public static final int tab_selected_right=0x7f020031;
        public static final int tab_unselected_left=0x7f020032;
        public static final int tab_unselected_middle=0x7f020033;
        public static final int tab_unselected_right=0x7f020034;
    }
    public static final class layout {
        public static final int achievements_list=0x7f030000;
        public static final int dialog_input_name=0x7f030001;
        public static final int highscores=0x7f030002;
        public static final int list_item_achievement=0x7f030003;
        public static final int list_item_page=0x7f030004;
        public static final int list_item_score=0x7f030005;
        public static final int main=0x7f030006;
        public static final int r_dlg=0x7f030007;
        public static final int r_statusbar=0x7f030008;
    }
    public static final class style {
        public static final int Theme_Dialog_NoTitle=0x7f070000;

    }
    public static final class color {
        public static final int black=0x7f060001;
        public static final int black_text_shadow=0x7f06000b;
        public static final int dark_green=0x7f060009;
        public static final int gray=0x7f060003;
        public static final int gray_line=0x7f060005;
        public static final int gray_splitter=0x7f060008;
        public static final int gray_text=0x7f060007;
        public static final int green=0x7f060004;
        public static final int light_gray=0x7f060006;
        public static final int transparent=0x7f060000;
        public static final int white=0x7f060002;
        public static final int white_text_shadow=0x7f06000a;
    }
    public static final class string {
        public static final int achievement=0x7f050003;
        public static final int app_name=0x7f050001;
        public static final int app_title=0x7f050014;
        public static final int daily=0x7f050005;
        public static final int dialog_btn_close=0x7f050009;
        public static final int dialog_btn_retry=0x7f050008;
        public static final int dialog_submit_failed_message=0x7f050007;
        public static final int hello=0x7f050000;
        public static final int highscores_score_label=0x7f050002;
        public static final int history=0x7f050006;
        public static final int local=0x7f050004;
        public static final int next=0x7f05000b;
        public static final int no_score_tip=0x7f05000a;
        public static final int prev=0x7f05000c;
        public static final int share_content=0x7f05000e;
        public static final int share_content_level=0x7f050011;
        public static final int share_content_level_mode=0x7f050012;
        public static final int share_content_score=0x7f05000f;
        public static final int share_content_score_mode=0x7f050010;
        public static final int share_mcity=0x7f050013;
        public static final int top=0x7f05000d;
    }
    public static final class id {
        public static final int achievement_count=0x7f08000c;
        public static final int achievement_description=0x7f08002d;
        public static final int achievement_name=0x7f08000d;
        public static final int achievement_title=0x7f08002c;
        public static final int achievements_header_edge=0x7f08000e;
        public static final int achievements_header_layout=0x7f080009;
        public static final int achievements_list=0x7f08000f;
        public static final int ad_area=0x7f080007;
        public static final int ad_layout=0x7f080026;
        public static final int content_pannel=0x7f080036;
        public static final int daily_highscores=0x7f08001b;
        public static final int description=0x7f08003e;
        public static final int dialog_submit_btn=0x7f080010;
        public static final int game_icon=0x7f08000a;
        public static final int game_title=0x7f08000b;
        public static final int gl_view=0x7f080008;
        public static final int highscores_layout=0x7f080012;
        public static final int highscores_list=0x7f080025;
        public static final int history_highscores=0x7f08001c;
        public static final int icon=0x7f08003c;
        public static final int image=0x7f08002b;
        public static final int local_highscores=0x7f08001a;
        public static final int medal=0x7f080034;
        public static final int mode_A_btn=0x7f080014;
        public static final int mode_B_btn=0x7f080015;
        public static final int mode_C_btn=0x7f080016;
        public static final int mode_D_btn=0x7f080028;
        public static final int mode_E_btn=0x7f080029;
        public static final int mode_F_btn=0x7f08002a;
        public static final int mode_btns_layout=0x7f080013;
        public static final int mode_spinner=0x7f080017;
        public static final int my_name=0x7f080023;
        public static final int my_name_no_score=0x7f08001f;
        public static final int my_score=0x7f080024;
        public static final int my_score_layout=0x7f080021;
        public static final int my_score_rank=0x7f080022;
        public static final int my_score_tip=0x7f08001e;
        public static final int network_progress=0x7f080027;
        public static final int no_score_tip=0x7f080020;
        public static final int page_icon=0x7f08002e;
        public static final int page_tip=0x7f08002f;
        public static final int player_name=0x7f080033;
        public static final int r_dlg_cancel=0x7f08003b;
        public static final int r_dlg_close=0x7f080000;
        public static final int r_dlg_desc=0x7f080039;
        public static final int r_dlg_download=0x7f08003a;
        public static final int r_dlg_icon=0x7f080037;
        public static final int r_dlg_img_1=0x7f080001;
        public static final int r_dlg_img_2=0x7f080003;
        public static final int r_dlg_img_3=0x7f080005;
        public static final int r_dlg_title=0x7f080038;
        public static final int r_dlg_title_1=0x7f080002;
        public static final int r_dlg_title_2=0x7f080004;
        public static final int r_dlg_title_3=0x7f080006;
        public static final int score_header=0x7f080018;
        public static final int score_info=0x7f080035;
        public static final int score_rank=0x7f080032;
        public static final int showme=0x7f08001d;
        public static final int tab_layout=0x7f080019;
        public static final int title=0x7f08003d;
        public static final int  top_icon=0x7f080030;
        public static final int top_tip=0x7f080031;
        public static final int username_edit=0x7f080011;
    }
    public static final class raw {
        public static final int button=0x7f040000;
        public static final int disapp3=0x7f040001;
        public static final int disapp4=0x7f040002;
        public static final int disapp5=0x7f040003;
        public static final int excellent=0x7f040004;
        public static final int go=0x7f040005;
        public static final int goodjob=0x7f040006;
        public static final int jewel_down=0x7f040007;
        public static final int levelcomplete=0x7f040008;
        public static final int no_more_move=0x7f040009;
        public static final int perfect=0x7f04000a;
        public static final int select=0x7f04000b;
        public static final int time_up=0x7f04000c;
    }
}
