package com.dc.bcgl3;

public final class R {
    public static final class array {
        public static final int ColorName=0x7f050004;
        public static final int ColorVals=0x7f050005;
        public static final int colopts=0x7f050006;
        public static final int colsperring=0x7f050007;
        public static final int fadeNames=0x7f050000;
        public static final int fadeValues=0x7f050001;
        public static final int rotNames=0x7f050002;
        public static final int rotValues=0x7f050003;
        public static final int valsperring=0x7f050008;
    }
    public static final class attr {
        public static final int maxValue=0x7f010001;
        public static final int minValue=0x7f010000;
    }
    public static final class color {
        public static final int custom_theme_color=0x7f070000;
    }
    public static final class drawable {
        public static final int greydown=0x7f020000;
        public static final int greyup=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int inner=0x7f020003;
        public static final int lizzy4=0x7f020004;
        public static final int pup=0x7f020005;
        public static final int sample1=0x7f020006;
        public static final int seg0=0x7f020007;
        public static final int seg1=0x7f020008;
        public static final int seg2=0x7f020009;
        public static final int seg3=0x7f02000a;
        public static final int seg4=0x7f02000b;
        public static final int seg5=0x7f02000c;
        public static final int seg6=0x7f02000d;
    }
    public static final class id {
        public static final int ScrollView01=0x7f090004;
        public static final int box00=0x7f090018;
        public static final int box01=0x7f090021;
        public static final int box02=0x7f09002a;
        public static final int box10=0x7f09001b;
        public static final int box11=0x7f090024;
        public static final int box12=0x7f09002d;
        public static final int box20=0x7f09001e;
        public static final int box21=0x7f090027;
        public static final int box22=0x7f090030;
        public static final int buttonAccept=0x7f090032;
        public static final int buttonApply=0x7f090034;
        public static final int buttonCancel=0x7f090033;
        public static final int buttonNO=0x7f090007;
        public static final int buttonOK=0x7f090006;
        public static final int current_value=0x7f090000;
        public static final int current_value2=0x7f090012;
        public static final int current_value3=0x7f090009;
        public static final int current_value4=0x7f09000d;
        public static final int down00=0x7f090019;
        public static final int down01=0x7f090022;
        public static final int down02=0x7f09002b;
        public static final int down10=0x7f09001c;
        public static final int down11=0x7f090025;
        public static final int down12=0x7f09002e;
        public static final int down20=0x7f09001f;
        public static final int down21=0x7f090028;
        public static final int down22=0x7f090031;
        public static final int imageView1=0x7f090016;
        public static final int imageViewS=0x7f090011;
        public static final int max_value=0x7f090003;
        public static final int max_value2=0x7f090015;
        public static final int max_value3=0x7f09000c;
        public static final int max_value4=0x7f090010;
        public static final int min_value=0x7f090002;
        public static final int min_value2=0x7f090014;
        public static final int min_value3=0x7f09000b;
        public static final int min_value4=0x7f09000f;
        public static final int numcoltext=0x7f090035;
        public static final int rooot=0x7f090008;
        public static final int seek_bar=0x7f090001;
        public static final int seek_bar2=0x7f090013;
        public static final int seek_bar3=0x7f09000a;
        public static final int seek_bar4=0x7f09000e;
        public static final int spinring1=0x7f090038;
        public static final int spinring2=0x7f09003a;
        public static final int spinring3=0x7f09003c;
        public static final int spinring4=0x7f09003e;
        public static final int spinring5=0x7f090040;
        public static final int spinring6=0x7f090042;
        public static final int spinring7=0x7f090044;
        public static final int spinsel=0x7f090036;
        public static final int textlink=0x7f090005;
        public static final int txtring1=0x7f090037;
        public static final int txtring2=0x7f090039;
        public static final int txtring3=0x7f09003b;
        public static final int txtring4=0x7f09003d;
        public static final int txtring5=0x7f09003f;
        public static final int txtring6=0x7f090041;
        public static final int txtring7=0x7f090043;
        public static final int up00=0x7f090017;
        public static final int up01=0x7f090020;
        public static final int up02=0x7f090029;
        public static final int up10=0x7f09001a;
        public static final int up11=0x7f090023;
        public static final int up12=0x7f09002c;
        public static final int up20=0x7f09001d;
        public static final int up21=0x7f090026;
        public static final int up22=0x7f09002f;
    }
    public static final class layout {
        public static final int dialog_slider=0x7f030000;
        public static final int free=0x7f030001;
        public static final int hsslider=0x7f030002;
        public static final int main=0x7f030003;
        public static final int multislider=0x7f030004;
        public static final int ninebox=0x7f030005;
        public static final int ninebox2=0x7f030006;
        public static final int paid=0x7f030007;
        public static final int perringcolor=0x7f030008;
    }
    public static final class string {
        public static final int Settings_Summary=0x7f060004;
        public static final int Settings_Title=0x7f060003;
        public static final int app_name=0x7f060001;
        public static final int description=0x7f060002;
        public static final int freemsg=0x7f060005;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int EditNine=0x7f080002;
        public static final int Theme_Trans1=0x7f080000;
        public static final int bulleted=0x7f080001;
    }
    public static final class styleable {
        public static final int[] com_dc_bcgl3_NineBoxActivity={};
        public static final int[] com_mnm_seekbarpreference_SeekBarPreference={
            0x7f010000, 0x7f010001
        };
        public static final int com_mnm_seekbarpreference_SeekBarPreference_maxValue=1;
        public static final int com_mnm_seekbarpreference_SeekBarPreference_minValue=0;
    }
    public static final class xml {
        public static final int deep=0x7f040000;
        public static final int settings_form=0x7f040001;
    }
}
