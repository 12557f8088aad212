package com.tallenor;

/** 自动生成的帮助类，该类包含(但不限于)所有应用程序使用的资源。
 *  注意：不要修改此类。 */
public final class R {

    public static final class aboutintromap {
        public static final int map1=0x7f150000;
        public static final int map2=0x7f150001;
        public static final int map3=0x7f150002;
    }
    public static final class aboutmain {
        public static final int carouselTab=0x7f120000;
        public static final int content=0x7f120001;
    }
    public static final class aboutport {
        public static final int backMeuItem1=0x7f090001;
        public static final int backMeuItem2=0x7f090003;
        public static final int backMeuItem3=0x7f090005;
        public static final int backMeuItem4=0x7f090007;
        public static final int backMeuItem5=0x7f090009;
        public static final int bottomMeuItem1=0x7f090000;
        public static final int bottomMeuItem2=0x7f090002;
        public static final int bottomMeuItem3=0x7f090004;
        public static final int bottomMeuItem4=0x7f090006;
        public static final int bottomMeuItem5=0x7f090008;
    }
    public static final class aboutportbox {
        public static final int text=0x7f0a0001;
        public static final int title=0x7f0a0000;
    }
    public static final class aboutportboxitem1 {
        public static final int phone31=0x7f0b0004;
        public static final int phone32=0x7f0b0005;
        public static final int phone33=0x7f0b0006;
        public static final int phone34=0x7f0b0007;
        public static final int text1=0x7f0b0001;
        public static final int text2=0x7f0b0002;
        public static final int text3=0x7f0b0003;
        public static final int title=0x7f0b0000;
    }
    public static final class aboutportcar {
        public static final int text=0x7f0c0001;
        public static final int title=0x7f0c0000;
    }
    public static final class aboutportcaritem1 {
        public static final int phone31=0x7f0d0004;
        public static final int phone32=0x7f0d0005;
        public static final int text1=0x7f0d0001;
        public static final int text2=0x7f0d0002;
        public static final int text3=0x7f0d0003;
        public static final int title=0x7f0d0000;
    }
    public static final class aboutportfood {
        public static final int text=0x7f0e0001;
        public static final int title=0x7f0e0000;
    }
    public static final class aboutportfooditem1 {
        public static final int phone31=0x7f0f0004;
        public static final int phone32=0x7f0f0005;
        public static final int phone33=0x7f0f0006;
        public static final int text1=0x7f0f0001;
        public static final int text2=0x7f0f0002;
        public static final int text3=0x7f0f0003;
        public static final int title=0x7f0f0000;
    }
    public static final class aboutportgoods {
        public static final int text=0x7f100001;
        public static final int title=0x7f100000;
    }
    public static final class aboutportgoodsitem1 {
        public static final int phone31=0x7f110004;
        public static final int phone32=0x7f110005;
        public static final int phone33=0x7f110006;
        public static final int text1=0x7f110001;
        public static final int text2=0x7f110002;
        public static final int text3=0x7f110003;
        public static final int title=0x7f110000;
    }
    public static final class aboutportmain1 {
        public static final int text=0x7f130000;
    }
    public static final class aboutportmain2 {
        public static final int text=0x7f140000;
    }
    public static final class aboutportmain4 {
        public static final int text=0x7f160000;
    }
    public static final class aboutportoil {
        public static final int text=0x7f170001;
        public static final int title=0x7f170000;
    }
    public static final class aboutportoiltem1 {
        public static final int phone31=0x7f180004;
        public static final int phone32=0x7f180005;
        public static final int text1=0x7f180001;
        public static final int text2=0x7f180002;
        public static final int text3=0x7f180003;
        public static final int text4=0x7f180006;
        public static final int title=0x7f180000;
    }
    public static final class aboutportrollbox {
        public static final int text=0x7f190001;
        public static final int title=0x7f190000;
    }
    public static final class aboutportrollboxitem1 {
        public static final int phone31=0x7f1a0004;
        public static final int phone32=0x7f1a0005;
        public static final int text1=0x7f1a0001;
        public static final int text2=0x7f1a0002;
        public static final int text3=0x7f1a0003;
        public static final int title=0x7f1a0000;
    }
    public static final class aboutportstone {
        public static final int text=0x7f1b0001;
        public static final int title=0x7f1b0000;
    }
    public static final class aboutportstoneitem1 {
        public static final int phone31=0x7f1c0004;
        public static final int phone32=0x7f1c0005;
        public static final int text1=0x7f1c0001;
        public static final int text2=0x7f1c0002;
        public static final int text3=0x7f1c0003;
        public static final int title=0x7f1c0000;
    }
    public static final class anim {
        public static final int in_from_bottom=0x7f040000;
        public static final int in_from_up=0x7f040001;
        public static final int left_in=0x7f040002;
        public static final int left_out=0x7f040003;
        public static final int out_to_bottom=0x7f040004;
        public static final int out_to_up=0x7f040005;
        public static final int push_bottom_in=0x7f040006;
        public static final int push_bottom_out=0x7f040007;
        public static final int right_in=0x7f040008;
        public static final int right_out=0x7f040009;
    };
    public static final class attr {
    }
    public static final class baseview {
        public static final int publicView=0x7f270000;
    }
    public static final class boxbookmain {
        public static final int historyRect=0x7f6f0008;
        public static final int historyText=0x7f6f0009;
        public static final int leftChooseButton=0x7f6f0000;
        public static final int leftarrow=0x7f6f0007;
        public static final int personName=0x7f6f0005;
        public static final int personTitle=0x7f6f0004;
        public static final int rightChooseButton=0x7f6f0001;
        public static final int rightarrow=0x7f6f000a;
        public static final int searchButton=0x7f6f0006;
        public static final int target=0x7f6f0003;
        public static final int targetTitle=0x7f6f0002;
    }
    public static final class boxininfo {
        public static final int listView=0x7f290001;
        public static final int titleName=0x7f290000;
    }
    public static final class boxinquery {
        public static final int boxNum=0x7f2e0003;
        public static final int historyRect=0x7f2e0007;
        public static final int historyText=0x7f2e0008;
        public static final int leftChooseButton=0x7f2e0000;
        public static final int leftarrow=0x7f2e0006;
        public static final int queryTitle=0x7f2e0002;
        public static final int rightChooseButton=0x7f2e0001;
        public static final int rightarrow=0x7f2e0009;
        public static final int searchButton=0x7f2e0005;
        public static final int searchButtonFenBo=0x7f2e0004;
    }
    public static final class boxinresult {
        public static final int billN=0x7f2f0000;
        public static final int messagetext=0x7f2f000e;
        public static final int mnftShipName=0x7f2f000b;
        public static final int mnftVoyage=0x7f2f000c;
        public static final int releaseFlag1=0x7f2f0006;
        public static final int releaseFlag1LinearLayout=0x7f2f0005;
        public static final int releaseFlag2=0x7f2f0008;
        public static final int releaseFlag2LinearLayout=0x7f2f0007;
        public static final int searchButton=0x7f2f000d;
        public static final int sendDt=0x7f2f0004;
        public static final int sendOrg=0x7f2f0003;
        public static final int sendOrgFrameLayout=0x7f2f0002;
        public static final int terminal=0x7f2f0001;
        public static final int terminalShipName=0x7f2f0009;
        public static final int terminalVoyage=0x7f2f000a;
    }
    public static final class boxinresult2 {
        public static final int billN=0x7f300003;
        public static final int carNo=0x7f300011;
        public static final int cntrN=0x7f300000;
        public static final int cntrOperator=0x7f300001;
        public static final int cntrSize=0x7f300005;
        public static final int cntrStatus=0x7f300002;
        public static final int cntrSwt=0x7f30000a;
        public static final int cntrType=0x7f300004;
        public static final int exitTerminal=0x7f30000b;
        public static final int exitTerminalDt=0x7f30000f;
        public static final int haulierName=0x7f300010;
        public static final int isExitTerminal=0x7f30000d;
        public static final int item=0x7f300012;
        public static final int loadingPort=0x7f300008;
        public static final int messagetext=0x7f300013;
        public static final int swt=0x7f300009;
        public static final int terminal=0x7f30000c;
        public static final int terminalShipName=0x7f300006;
        public static final int terminalVoyage=0x7f300007;
        public static final int tk=0x7f30000e;
    }
    public static final class boxoutinfo {
        public static final int listView=0x7f310001;
        public static final int titleName=0x7f310000;
    }
    public static final class boxoutquery {
        public static final int boxNum=0x7f320003;
        public static final int historyRect=0x7f320006;
        public static final int historyText=0x7f320007;
        public static final int leftChooseButton=0x7f320000;
        public static final int leftarrow=0x7f320005;
        public static final int queryTitle=0x7f320002;
        public static final int rightChooseButton=0x7f320001;
        public static final int rightarrow=0x7f320008;
        public static final int searchButton=0x7f320004;
    }
    public static final class boxoutresult {
        public static final int billN=0x7f330000;
        public static final int l1=0x7f330005;
        public static final int l2=0x7f330007;
        public static final int mnftShipName=0x7f33000b;
        public static final int mnftVoyage=0x7f33000c;
        public static final int releaseFlag1=0x7f330008;
        public static final int searchButton=0x7f33000d;
        public static final int sendDt=0x7f330004;
        public static final int sendOrg=0x7f330003;
        public static final int sendOrgFrameLayout=0x7f330002;
        public static final int setInTime=0x7f330006;
        public static final int terminal=0x7f330001;
        public static final int terminalShipName=0x7f330009;
        public static final int terminalVoyage=0x7f33000a;
    }
    public static final class boxoutresult2 {
        public static final int billN=0x7f340003;
        public static final int cntrN=0x7f340000;
        public static final int cntrOperator=0x7f340001;
        public static final int cntrSize=0x7f340005;
        public static final int cntrStatus=0x7f340002;
        public static final int cntrType=0x7f340004;
        public static final int discPort=0x7f340008;
        public static final int exitTerminalDt=0x7f34000e;
        public static final int hasEnterList=0x7f34000c;
        public static final int l1=0x7f340009;
        public static final int l2=0x7f34000b;
        public static final int lhqd=0x7f34000f;
        public static final int setInTime=0x7f34000d;
        public static final int terminal=0x7f34000a;
        public static final int terminalShipName=0x7f340006;
        public static final int terminalVoyage=0x7f340007;
    }
    public static final class common {
        public static final int backMeuItem1=0x7f280001;
        public static final int backMeuItem2=0x7f280003;
        public static final int backMeuItem3=0x7f280005;
        public static final int backMeuItem4=0x7f280007;
        public static final int backMeuItem5=0x7f280009;
        public static final int bottomMeuItem1=0x7f280000;
        public static final int bottomMeuItem2=0x7f280002;
        public static final int bottomMeuItem3=0x7f280004;
        public static final int bottomMeuItem4=0x7f280006;
        public static final int bottomMeuItem5=0x7f280008;
    }
    public static final class containerinlistitem1 {
        public static final int button1=0x7f2a0000;
        public static final int button2=0x7f2a0001;
    }
    public static final class containerinlistitem2 {
        public static final int button=0x7f2b0001;
        public static final int text=0x7f2b0000;
    }
    public static final class containerinlistitem3 {
        public static final int button=0x7f2c0000;
        public static final int text=0x7f2c0001;
    }
    public static final class containerinlistitem4 {
        public static final int time=0x7f2d0000;
    }
    public static final class containeroutlist {
        public static final int cntrSize=0x7f240007;
        public static final int cntrStatus=0x7f240009;
        public static final int cntrType=0x7f240008;
        public static final int dctl=0x7f240004;
        public static final int item1=0x7f240001;
        public static final int item2=0x7f240002;
        public static final int item3=0x7f240003;
        public static final int item4=0x7f240006;
        public static final int item5=0x7f24000a;
        public static final int relative=0x7f240000;
        public static final int yidu=0x7f240005;
    }
    public static final class dangergoodsboxlist {
        public static final int listview=0x7f350001;
        public static final int titleName=0x7f350000;
    }
    public static final class dangergoodsinfo {
        public static final int audit=0x7f360006;
        public static final int auditStatus=0x7f360007;
        public static final int billN=0x7f360001;
        public static final int cargoName=0x7f360009;
        public static final int category=0x7f36000a;
        public static final int goodsFlow=0x7f360005;
        public static final int operTerminal=0x7f360003;
        public static final int remindButton=0x7f36000c;
        public static final int shipNameCn=0x7f360002;
        public static final int shipNameEn=0x7f360000;
        public static final int showButton=0x7f36000d;
        public static final int submitDt=0x7f36000b;
        public static final int unNo=0x7f360008;
        public static final int voyage=0x7f360004;
    }
    public static final class dangergoodslist {
        public static final int auditStatus=0x7f370004;
        public static final int billN=0x7f370007;
        public static final int cName=0x7f370005;
        public static final int eName=0x7f370001;
        public static final int index=0x7f370000;
        public static final int newflag=0x7f370002;
        public static final int operTerminal=0x7f370006;
        public static final int submitDt=0x7f37000a;
        public static final int target=0x7f370009;
        public static final int unNo=0x7f370003;
        public static final int voyage=0x7f370008;
    }
    public static final class dangergoodslistinfo {
        public static final int item1=0x7f380000;
        public static final int item2=0x7f380001;
        public static final int item3=0x7f380002;
        public static final int item4=0x7f380003;
    }
    public static final class dangergoodsquery {
        public static final int boxNum=0x7f390004;
        public static final int historyRect=0x7f390007;
        public static final int historyText=0x7f390008;
        public static final int leftChooseButton=0x7f390000;
        public static final int leftarrow=0x7f390006;
        public static final int midChooseButton=0x7f390001;
        public static final int queryTitle=0x7f390003;
        public static final int rightChooseButton=0x7f390002;
        public static final int rightarrow=0x7f390009;
        public static final int searchButton=0x7f390005;
    }
    public static final class dangergoodsresult {
        public static final int listview=0x7f3a0001;
        public static final int titleName=0x7f3a0000;
    }
    public static final class destportlist {
        public static final int item0=0x7f3b0000;
        public static final int item1=0x7f3b0001;
        public static final int item2=0x7f3b0003;
        public static final int item3=0x7f3b0002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int common_list_item_text_paddingL=0x7f050003;
        public static final int common_list_item_text_paddingT=0x7f050004;
        public static final int common_list_item_text_size=0x7f050002;
        public static final int popup_height=0x7f050006;
        public static final int popup_width=0x7f050005;
    }
    public static final class drawable {
        public static final int aboutdemopic=0x7f020000;
        public static final int aboutdemopic2=0x7f020001;
        public static final int aboutdemopic3=0x7f020002;
        public static final int aboutnetport_box=0x7f020003;
        public static final int aboutnetport_car=0x7f020004;
        public static final int aboutnetport_food=0x7f020005;
        public static final int aboutnetport_goods=0x7f020006;
        public static final int aboutnetport_oil=0x7f020007;
        public static final int aboutnetport_rollbox=0x7f020008;
        public static final int aboutnetport_stone=0x7f020009;
        public static final int aboutport_box_item2=0x7f02000a;
        public static final int aboutport_box_item3=0x7f02000b;
        public static final int aboutport_box_item4=0x7f02000c;
        public static final int aboutport_box_item5=0x7f02000d;
        public static final int aboutport_common_sqart=0x7f02000e;
        public static final int aboutport_main_item1=0x7f02000f;
        public static final int aboutport_main_item2=0x7f020010;
        public static final int aboutport_main_item3=0x7f020011;
        public static final int aboutport_main_item4=0x7f020012;
        public static final int aboutport_main_item5=0x7f020013;
        public static final int aboutporttitlebottom=0x7f020014;
        public static final int aboutporttitleup=0x7f020015;
        public static final int advertment=0x7f020016;
        public static final int backbutton=0x7f020017;
        public static final int backbuttonclick=0x7f020018;
        public static final int backbuttonselector=0x7f020019;
        public static final int blank=0x7f02001a;
        public static final int blueback=0x7f02001b;
        public static final int bluephonepic_selector=0x7f02001c;
        public static final int bottommeu=0x7f02001d;
        public static final int box_blue=0x7f02001e;
        public static final int box_orange=0x7f02001f;
        public static final int btnafter01=0x7f020020;
        public static final int btnafter02=0x7f020021;
        public static final int btnbefore01=0x7f020022;
        public static final int btnbefore02=0x7f020023;
        public static final int car_blue=0x7f020024;
        public static final int car_orange=0x7f020025;
        public static final int checkbox_bg1=0x7f020026;
        public static final int checkbox_selected=0x7f020027;
        public static final int checkbox_selected_press=0x7f020028;
        public static final int checkbox_unselect=0x7f020029;
        public static final int checkbox_unselect_press=0x7f02002a;
        public static final int closebutton=0x7f02002b;
        public static final int closebuttonpic=0x7f02002c;
        public static final int commonback=0x7f02002d;
        public static final int commonbluebutton=0x7f02002e;
        public static final int commonbluebuttonclick=0x7f02002f;
        public static final int commonbluebuttonselector=0x7f020030;
        public static final int commonbluetitleinfo=0x7f020031;
        public static final int commonbluetitleup=0x7f020032;
        public static final int commonbottomblue=0x7f020033;
        public static final int commonbottomgrayinfo=0x7f020034;
        public static final int commonbottomtitleinfo=0x7f020035;
        public static final int commonbutton=0x7f020036;
        public static final int commonbuttonclick=0x7f020037;
        public static final int commonbuttonfontselector=0x7f020038;
        public static final int commonbuttonselector=0x7f020039;
        public static final int commongraybutton=0x7f02003a;
        public static final int commongrayhead=0x7f02003b;
        public static final int commongraytitleinfo=0x7f02003c;
        public static final int commongreenbutton=0x7f02003d;
        public static final int commongreentitleinfo=0x7f02003e;
        public static final int commonheadblueup=0x7f02003f;
        public static final int commonheadrect=0x7f020040;
        public static final int commonheadrect2=0x7f020041;
        public static final int commonheadrectup=0x7f020042;
        public static final int commonleftchoosebutton=0x7f020043;
        public static final int commonleftchoosebutton2=0x7f020044;
        public static final int commonmidchoosebutton=0x7f020045;
        public static final int commonmidchoosebutton2=0x7f020046;
        public static final int commonqueryedit=0x7f020047;
        public static final int commonquerytitle=0x7f020048;
        public static final int commonredtitleinfo=0x7f020049;
        public static final int commonrightchoosebutton=0x7f02004a;
        public static final int commonrightchoosebutton2=0x7f02004b;
        public static final int commonroundrect=0x7f02004c;
        public static final int commonserachrect=0x7f02004d;
        public static final int commontablecontent=0x7f02004e;
        public static final int commontitleinfo=0x7f02004f;
        public static final int commonwhitebackground=0x7f020050;
        public static final int commonwhitebutton=0x7f020051;
        public static final int commonwhitebuttonselector=0x7f020052;
        public static final int dangerlistbluebackselector=0x7f020053;
        public static final int dangerlistwhitebackselector=0x7f020054;
        public static final int darkbg1=0x7f020055;
        public static final int darkbg2=0x7f020056;
        public static final int darkgrayinfo=0x7f020057;
        public static final int darkgreeninfo=0x7f020058;
        public static final int darkredflag=0x7f020059;
        public static final int darkredinfo=0x7f02005a;
        public static final int delete_button=0x7f02005b;
        public static final int dpn=0x7f02005c;
        public static final int erweima=0x7f02005d;
        public static final int feedback=0x7f02005e;
        public static final int firstitem=0x7f02005f;
        public static final int food_blue=0x7f020060;
        public static final int food_orange=0x7f020061;
        public static final int four=0x7f020062;
        public static final int goods_blue=0x7f020063;
        public static final int goods_orange=0x7f020064;
        public static final int grayback=0x7f020065;
        public static final int graybutton=0x7f020066;
        public static final int grid_selector=0x7f020067;
        public static final int gridbuttonselect=0x7f020068;
        public static final int groidbuttonunselect=0x7f020069;
        public static final int guiden01=0x7f02006a;
        public static final int guiden02=0x7f02006b;
        public static final int guiden03=0x7f02006c;
        public static final int guider=0x7f02006d;
        public static final int guiderbtn=0x7f02006e;
        public static final int homebutton=0x7f02006f;
        public static final int homebuttonclick=0x7f020070;
        public static final int homebuttonselector=0x7f020071;
        public static final int ic_launcher=0x7f020072;
        public static final int icobutton=0x7f020073;
        public static final int icon=0x7f020074;
        public static final int introbackground=0x7f020075;
        public static final int item=0x7f020076;
        public static final int leftarrow=0x7f020077;
        public static final int leftgreentitleinfo=0x7f020078;
        public static final int leftnumber=0x7f020079;
        public static final int leftqueryedit=0x7f02007a;
        public static final int list_item_45dpheight_background_disabled=0x7f02007b;
        public static final int login_edit_normal=0x7f02007c;
        public static final int login_edit_pressed=0x7f02007d;
        public static final int login_editbox=0x7f02007e;
        public static final int loginbg=0x7f02007f;
        public static final int mainintro_blue=0x7f020080;
        public static final int mainintro_orange=0x7f020081;
        public static final int mainlabel=0x7f020082;
        public static final int mainpageback=0x7f020083;
        public static final int mainpagebutton0=0x7f020084;
        public static final int mainpagebutton1=0x7f020085;
        public static final int mainpagebutton2=0x7f020086;
        public static final int mainpagebutton3=0x7f020087;
        public static final int mainpagebutton4=0x7f020088;
        public static final int mainpagebutton5=0x7f020089;
        public static final int mainpagebuttonnew=0x7f02008a;
        public static final int map1=0x7f02008b;
        public static final int map1_detail=0x7f02008c;
        public static final int map2=0x7f02008d;
        public static final int map2_detail=0x7f02008e;
        public static final int map3=0x7f02008f;
        public static final int map3_detail=0x7f020090;
        public static final int map4=0x7f020091;
        public static final int newestpic=0x7f020092;
        public static final int nodatagrayinfo=0x7f020093;
        public static final int noticeitem1=0x7f020094;
        public static final int noticeitem2=0x7f020095;
        public static final int oil_blue=0x7f020096;
        public static final int oil_orange=0x7f020097;
        public static final int one=0x7f020098;
        public static final int openbutton=0x7f020099;
        public static final int page=0x7f02009a;
        public static final int page_now=0x7f02009b;
        public static final int phone_ticket=0x7f02009c;
        public static final int phonepic=0x7f02009d;
        public static final int phonepic_click=0x7f02009e;
        public static final int point1=0x7f02009f;
        public static final int point2=0x7f0200a0;
        public static final int poplayout1=0x7f0200a1;
        public static final int poplayout2=0x7f0200a2;
        public static final int querypic=0x7f0200a3;
        public static final int querypic_click=0x7f0200a4;
        public static final int querypic_selector=0x7f0200a5;
        public static final int red_point=0x7f0200a6;
        public static final int redtitleinfo=0x7f0200a7;
        public static final int rightarrow=0x7f0200a8;
        public static final int rightcellarrow=0x7f0200a9;
        public static final int rightquerytitle=0x7f0200aa;
        public static final int rightredtitleinfo=0x7f0200ab;
        public static final int righttop=0x7f0200ac;
        public static final int rollbox_blue=0x7f0200ad;
        public static final int rollbox_orange=0x7f0200ae;
        public static final int roundlistviewaround=0x7f0200af;
        public static final int roundlistviewcommon=0x7f0200b0;
        public static final int roundlistviewdefault=0x7f0200b1;
        public static final int roundlistviewfirst=0x7f0200b2;
        public static final int roundlistviewlast=0x7f0200b3;
        public static final int roundqueryedit=0x7f0200b4;
        public static final int setting0=0x7f0200b5;
        public static final int setting1=0x7f0200b6;
        public static final int setting2=0x7f0200b7;
        public static final int setting3=0x7f0200b8;
        public static final int shipbottomline=0x7f0200b9;
        public static final int shiptime_becare=0x7f0200ba;
        public static final int shiptime_becare_click=0x7f0200bb;
        public static final int shiptime_becare_selector=0x7f0200bc;
        public static final int shiptime_bottom_meu=0x7f0200bd;
        public static final int shiptime_bottomitem1=0x7f0200be;
        public static final int shiptime_bottomitem2=0x7f0200bf;
        public static final int shiptime_busline=0x7f0200c0;
        public static final int shiptime_busline_click=0x7f0200c1;
        public static final int shiptime_busline_selector=0x7f0200c2;
        public static final int shiptime_intro=0x7f0200c3;
        public static final int shiptime_intro_click=0x7f0200c4;
        public static final int shiptime_intro_selector=0x7f0200c5;
        public static final int shiptime_tel=0x7f0200c6;
        public static final int shiptime_tel_click=0x7f0200c7;
        public static final int shiptime_tel_selector=0x7f0200c8;
        public static final int shiptime_timetable=0x7f0200c9;
        public static final int shiptime_timetable_click=0x7f0200ca;
        public static final int shiptime_timetable_selector=0x7f0200cb;
        public static final int shiptimegraytitleinfo=0x7f0200cc;
        public static final int shiptimetabblue=0x7f0200cd;
        public static final int slip_btn=0x7f0200ce;
        public static final int stone_blue=0x7f0200cf;
        public static final int stone_orange=0x7f0200d0;
        public static final int tabitem1=0x7f0200d1;
        public static final int tabitem2=0x7f0200d2;
        public static final int tabitem3=0x7f0200d3;
        public static final int tabitem4=0x7f0200d4;
        public static final int tabitem5=0x7f0200d5;
        public static final int tabselect=0x7f0200d6;
        public static final int telicon_green=0x7f0200d7;
        public static final int telicon_green_click=0x7f0200d8;
        public static final int telicon_green_selector=0x7f0200d9;
        public static final int three=0x7f0200da;
        public static final int title=0x7f0200db;
        public static final int titleback=0x7f0200dc;
        public static final int titlebutton3=0x7f0200dd;
        public static final int two=0x7f0200de;
        public static final int w01=0x7f0200df;
        public static final int w02=0x7f0200e0;
        public static final int welcome=0x7f0200e1;
        public static final int whiteback=0x7f0200e2;
    }
    public static final class dynamicorder {
        public static final int changeOrderIdButton=0x7f3c0002;
        public static final int endDate=0x7f3c0004;
        public static final int orderButton=0x7f3c0005;
        public static final int orderId=0x7f3c0001;
        public static final int title=0x7f3c0003;
        public static final int totalOrder=0x7f3c0000;
    }
    public static final class feedback {
        public static final int commonback=0x7f1d0000;
        public static final int content=0x7f1d0001;
        public static final int sourcecontact=0x7f1d0003;
        public static final int sourcename=0x7f1d0002;
        public static final int subButton=0x7f1d0004;
    }
    public static final class fenbo {
        public static final int billcount=0x7f1f0001;
        public static final int dotype=0x7f1f0006;
        public static final int firstLinear=0x7f1f0000;
        public static final int listView=0x7f1f0002;
        public static final int returncontext=0x7f1f0007;
        public static final int returntime=0x7f1f0008;
        public static final int shipcode=0x7f1f0003;
        public static final int shipcount=0x7f1f0004;
        public static final int txttype=0x7f1f0005;
        public static final int txttype1=0x7f1f0009;
    }
    public static final class freightlist {
        public static final int item1=0x7f3d0000;
        public static final int item2=0x7f3d0001;
    }
    public static final class gridItem {
        public static final int funcImage=0x7f3e0000;
        public static final int textView=0x7f3e0001;
    }
    public static final class id {
        public static final int TEST=0x7f20000c;
        public static final int TEST1=0x7f20000d;
        public static final int action_settings=0x7f20001a;
        public static final int cancel=0x7f20000a;
        public static final int divider1=0x7f200007;
        public static final int divider2=0x7f200009;
        public static final int gallery_image=0x7f20000b;
        public static final int gnm=0x7f20000f;
        public static final int guidance_icon=0x7f200014;
        public static final int guidance_title=0x7f200015;
        public static final int image_wall_gallery=0x7f200005;
        public static final int item_layout=0x7f200013;
        public static final int key_word=0x7f200010;
        public static final int left_button=0x7f200011;
        public static final int linearLayout_focus=0x7f20000e;
        public static final int page0=0x7f200002;
        public static final int page1=0x7f200003;
        public static final int page2=0x7f200004;
        public static final int pagertitle=0x7f200001;
        public static final int priviewimage=0x7f200016;
        public static final int progressCount_text=0x7f200017;
        public static final int right_button=0x7f200012;
        public static final int share_grid=0x7f200008;
        public static final int title=0x7f200006;
        public static final int update_progress=0x7f200018;
        public static final int update_progress_text=0x7f200019;
        public static final int viewpager=0x7f200000;
    }
    public static final class layout {
        public static final int aboutport_box_bottommeu=0x7f030000;
        public static final int aboutport_box_item=0x7f030001;
        public static final int aboutport_box_item1=0x7f030002;
        public static final int aboutport_car_bottommeu=0x7f030003;
        public static final int aboutport_car_item=0x7f030004;
        public static final int aboutport_car_item1=0x7f030005;
        public static final int aboutport_food_bottommeu=0x7f030006;
        public static final int aboutport_food_item=0x7f030007;
        public static final int aboutport_food_item1=0x7f030008;
        public static final int aboutport_goods_bottommeu=0x7f030009;
        public static final int aboutport_goods_item=0x7f03000a;
        public static final int aboutport_goods_item1=0x7f03000b;
        public static final int aboutport_main=0x7f03000c;
        public static final int aboutport_mainintro_bottommeu=0x7f03000d;
        public static final int aboutport_mainintro_item1=0x7f03000e;
        public static final int aboutport_mainintro_item2=0x7f03000f;
        public static final int aboutport_mainintro_item3=0x7f030010;
        public static final int aboutport_mainintro_item4=0x7f030011;
        public static final int aboutport_mainintro_item5=0x7f030012;
        public static final int aboutport_oil_bottommeu=0x7f030013;
        public static final int aboutport_oil_item=0x7f030014;
        public static final int aboutport_oil_item1=0x7f030015;
        public static final int aboutport_rollbox_bottommeu=0x7f030016;
        public static final int aboutport_rollbox_item=0x7f030017;
        public static final int aboutport_rollbox_item1=0x7f030018;
        public static final int aboutport_stone_bottommeu=0x7f030019;
        public static final int aboutport_stone_item=0x7f03001a;
        public static final int aboutport_stone_item1=0x7f03001b;
        public static final int activity_feed_back=0x7f03001c;
        public static final int activity_fen_bo=0x7f03001d;
        public static final int activity_guiden=0x7f03001e;
        public static final int activity_login=0x7f03001f;
        public static final int activity_port_apply=0x7f030020;
        public static final int activity_ship_count=0x7f030021;
        public static final int activity_ship_name=0x7f030022;
        public static final int baseview=0x7f030023;
        public static final int bottom_meu=0x7f030024;
        public static final int containerin_info=0x7f030025;
        public static final int containerin_list=0x7f030026;
        public static final int containerin_list_item1=0x7f030027;
        public static final int containerin_list_item2=0x7f030028;
        public static final int containerin_list_item3=0x7f030029;
        public static final int containerin_list_item4=0x7f03002a;
        public static final int containerin_query=0x7f03002b;
        public static final int containerin_result=0x7f03002c;
        public static final int containerin_result2=0x7f03002d;
        public static final int containerout_info=0x7f03002e;
        public static final int containerout_list=0x7f03002f;
        public static final int containerout_query=0x7f030030;
        public static final int containerout_result=0x7f030031;
        public static final int containerout_result2=0x7f030032;
        public static final int dangergoods_boxlist=0x7f030033;
        public static final int dangergoods_info=0x7f030034;
        public static final int dangergoods_list=0x7f030035;
        public static final int dangergoods_list_info=0x7f030036;
        public static final int dangergoods_query=0x7f030037;
        public static final int dangergoods_result=0x7f030038;
        public static final int destport_list=0x7f030039;
        public static final int dynamic_order_detail=0x7f03003a;
        public static final int fenbo_item=0x7f03003b;
        public static final int fenpopwindow=0x7f03003c;
        public static final int freighter_list=0x7f03003d;
        public static final int galleryitem=0x7f03003e;
        public static final int grid_item=0x7f03003f;
        public static final int list_item=0x7f030040;
        public static final int login_after=0x7f030041;
        public static final int login_before=0x7f030042;
        public static final int main_viewpage=0x7f030043;
        public static final int myorder_detail=0x7f030044;
        public static final int myorder_query=0x7f030045;
        public static final int myorder_sms_item=0x7f030046;
        public static final int netport114_list=0x7f030047;
        public static final int netport114_new_list=0x7f030048;
        public static final int netport114_query_list=0x7f030049;
        public static final int netport_114=0x7f03004a;
        public static final int netport_info_114=0x7f03004b;
        public static final int netport_new_114=0x7f03004c;
        public static final int netport_query_114=0x7f03004d;
        public static final int no_dpn_item=0x7f03004e;
        public static final int notice_bottom_meu=0x7f03004f;
        public static final int notice_portnet_main=0x7f030050;
        public static final int notice_work_info=0x7f030051;
        public static final int notice_work_main=0x7f030052;
        public static final int noticework_list=0x7f030053;
        public static final int order_detail_view=0x7f030054;
        public static final int order_timeout_view=0x7f030055;
        public static final int order_tip_view=0x7f030056;
        public static final int other_communication_view=0x7f030057;
        public static final int others_aboutus=0x7f030058;
        public static final int others_commontools=0x7f030059;
        public static final int others_communication=0x7f03005a;
        public static final int others_set=0x7f03005b;
        public static final int passenger_price_list=0x7f03005c;
        public static final int passenger_timetable_list=0x7f03005d;
        public static final int passengertime_popup=0x7f03005e;
        public static final int passengertime_tel_popup=0x7f03005f;
        public static final int popwindow=0x7f030060;
        public static final int port_apply_location=0x7f030061;
        public static final int port_public=0x7f030062;
        public static final int port_public_notice_list_item=0x7f030063;
        public static final int port_update_apply=0x7f030064;
        public static final int port_update_apply_do=0x7f030065;
        public static final int port_update_apply_result=0x7f030066;
        public static final int queryshipname_item=0x7f030067;
        public static final int railway_list=0x7f030068;
        public static final int railway_query=0x7f030069;
        public static final int railway_result=0x7f03006a;
        public static final int share_item=0x7f03006b;
        public static final int ship_baseinfo=0x7f03006c;
        public static final int ship_dynamic_order_detail=0x7f03006d;
        public static final int ship_no_dpn_item=0x7f03006e;
        public static final int ship_query=0x7f03006f;
        public static final int ship_query_no_dpn_result=0x7f030070;
        public static final int ship_query_order=0x7f030071;
        public static final int ship_query_result=0x7f030072;
        public static final int shipcount_item=0x7f030073;
        public static final int shiptime_bottom_meu=0x7f030074;
        public static final int shiptime_container_list=0x7f030075;
        public static final int shiptime_container_list1=0x7f030076;
        public static final int shiptime_containerbooking_main=0x7f030077;
        public static final int shiptime_containerbooking_result=0x7f030078;
        public static final int shiptime_destportquery=0x7f030079;
        public static final int shiptime_freighter=0x7f03007a;
        public static final int shiptime_passenger_becare=0x7f03007b;
        public static final int shiptime_passenger_busline=0x7f03007c;
        public static final int shiptime_passenger_intro=0x7f03007d;
        public static final int shiptime_passenger_main=0x7f03007e;
        public static final int shiptime_passenger_tel=0x7f03007f;
        public static final int shiptime_passenger_timetable=0x7f030080;
        public static final int show_114=0x7f030081;
        public static final int show_detail_map2_view=0x7f030082;
        public static final int show_detail_map3_view=0x7f030083;
        public static final int show_detail_map_view=0x7f030084;
        public static final int softupdate_progress=0x7f030085;
        public static final int test_view=0x7f030086;
        public static final int title_bar=0x7f030087;
        public static final int title_bar2=0x7f030088;
        public static final int title_bar3=0x7f030089;
        public static final int updata_apply_result_list_item=0x7f03008a;
        public static final int update_progress=0x7f03008b;
        public static final int welcome=0x7f03008c;
        public static final int welcome_new=0x7f03008d;
        public static final int whats1=0x7f03008e;
        public static final int whats2=0x7f03008f;
        public static final int whats6=0x7f030090;
    }
    public static final class loginafter {
        public static final int cnNamevalue=0x7f400003;
        public static final int portapply=0x7f400004;
        public static final int portapplyupdate=0x7f400005;
        public static final int quitButton=0x7f400002;
        public static final int totalOrder=0x7f400000;
        public static final int username=0x7f400001;
    }
    public static final class loginbefore {
        public static final int loginbeforeButton=0x7f410002;
        public static final int orderButton=0x7f410003;
        public static final int orderId=0x7f410001;
        public static final int totalOrder=0x7f410000;
    }
    public static final class logining {
        public static final int deleteName=0x7f210002;
        public static final int deletePwd=0x7f210006;
        public static final int freeCall=0x7f21000d;
        public static final int historyRect=0x7f21000a;
        public static final int historyText=0x7f21000b;
        public static final int image_wall_gallery=0x7f210000;
        public static final int leftarrow=0x7f210009;
        public static final int loginButton=0x7f210008;
        public static final int pwd=0x7f210005;
        public static final int repwd=0x7f210007;
        public static final int rightarrow=0x7f21000c;
        public static final int shipNumLayout=0x7f210003;
        public static final int t2=0x7f210004;
        public static final int username=0x7f210001;
    }
    public static final class mainPage {
        public static final int date1ImageOne=0x7f420003;
        public static final int date2ImageOne=0x7f420004;
        public static final int date3ImageOne=0x7f420005;
        public static final int date4ImageOne=0x7f420006;
        public static final int date5ImageOne=0x7f420002;
        public static final int freeCall=0x7f420008;
        public static final int gridview=0x7f420001;
        public static final int redpoint=0x7f420007;
        public static final int title=0x7f420000;
    }
    public static final class menu {
        public static final int container_in_fen_bo_result=0x7f080000;
        public static final int feed_back=0x7f080001;
        public static final int guiden=0x7f080002;
        public static final int login=0x7f080003;
        public static final int login_after=0x7f080004;
        public static final int login_before=0x7f080005;
        public static final int main=0x7f080006;
        public static final int port_apply=0x7f080007;
        public static final int port_apply_location=0x7f080008;
        public static final int port_public_notice=0x7f080009;
        public static final int port_update_apply=0x7f08000a;
        public static final int port_update_apply_do=0x7f08000b;
        public static final int port_update_apply_result=0x7f08000c;
        public static final int ship_count_query=0x7f08000d;
        public static final int ship_name_query=0x7f08000e;
        public static final int ship_query_no_dpn_result=0x7f08000f;
        public static final int ship_query_order=0x7f080010;
        public static final int welcome_new=0x7f080011;
    }
    public static final class myorder {
        public static final int commonback=0x7f430000;
    }
    public static final class myorderdetail {
        public static final int boxDetail=0x7f44000a;
        public static final int changeOrderIdButton=0x7f440002;
        public static final int containersmsLinear=0x7f44000b;
        public static final int foodSmsDetail=0x7f440006;
        public static final int foodSmsSwitch=0x7f440005;
        public static final int orderId=0x7f440001;
        public static final int shipDetail=0x7f440007;
        public static final int shipsmsLinear=0x7f440009;
        public static final int shipsmsNodata=0x7f440008;
        public static final int totalOrder=0x7f440000;
        public static final int workSmsDetail=0x7f440004;
        public static final int workSmsSwitch=0x7f440003;
    }
    public static final class myorderquery {
        public static final int checkNum=0x7f450002;
        public static final int getButton=0x7f450001;
        public static final int orderButton=0x7f450003;
        public static final int telnum=0x7f450000;
    }
    public static final class myordersms {
        public static final int item1=0x7f460000;
        public static final int item2=0x7f460001;
        public static final int item3=0x7f460002;
        public static final int item4=0x7f460003;
    }
    public static final class myordertimeoutdialog {
        public static final int button1=0x7f540001;
        public static final int button2=0x7f540002;
        public static final int button3=0x7f540003;
        public static final int title=0x7f540000;
    }
    public static final class myordertipdialog {
        public static final int noButton=0x7f550002;
        public static final int title=0x7f550000;
        public static final int yesButton=0x7f550001;
    }
    public static final class netport114 {
        public static final int commonback=0x7f4a0000;
        public static final int firstLinear=0x7f4a0001;
        public static final int listIndexView=0x7f4a0004;
        public static final int listView=0x7f4a0003;
        public static final int queryEdit=0x7f4a0002;
    }
    public static final class netport114list {
        public static final int item1=0x7f470001;
        public static final int item2=0x7f470002;
        public static final int item3=0x7f470003;
        public static final int relative=0x7f470000;
    }
    public static final class netport114newlist {
        public static final int item0=0x7f480000;
        public static final int item1=0x7f480001;
        public static final int item2=0x7f480002;
        public static final int item3=0x7f480003;
        public static final int item5=0x7f480004;
        public static final int item6=0x7f480005;
    }
    public static final class netport114querylist {
        public static final int item0=0x7f490000;
        public static final int item1=0x7f490001;
        public static final int item2=0x7f490002;
    }
    public static final class netportinfo114 {
        public static final int address=0x7f4b0002;
        public static final int bussiness=0x7f4b0006;
        public static final int catName=0x7f4b0001;
        public static final int doTel=0x7f4b0003;
        public static final int info=0x7f4b0005;
        public static final int name=0x7f4b0000;
        public static final int telNum=0x7f4b0004;
    }
    public static final class netportnew114 {
        public static final int firstLinear=0x7f4c0000;
        public static final int listIndexView=0x7f4c0004;
        public static final int listView=0x7f4c0003;
        public static final int queryButton=0x7f4c0002;
        public static final int queryEdit=0x7f4c0001;
    }
    public static final class netportquery114 {
        public static final int firstLinear=0x7f4d0000;
        public static final int listView=0x7f4d0003;
        public static final int queryButton=0x7f4d0002;
        public static final int queryEdit=0x7f4d0001;
    }
    public static final class nodpnitem {
        public static final int relative=0x7f4e0000;
        public static final int t1=0x7f4e0001;
        public static final int t2=0x7f4e0005;
        public static final int t3=0x7f4e0002;
        public static final int t4=0x7f4e0006;
        public static final int t5=0x7f4e0003;
        public static final int t6=0x7f4e0007;
        public static final int t7=0x7f4e0004;
    }
    public static final class nodpnresult {
        public static final int listView=0x7f6a0007;
        public static final int t1=0x7f6a0000;
        public static final int t2=0x7f6a0001;
        public static final int t3=0x7f6a0002;
        public static final int t4=0x7f6a0003;
        public static final int t5=0x7f6a0004;
        public static final int t6=0x7f6a0005;
        public static final int t7=0x7f6a0006;
    }
    public static final class notice {
        public static final int backMeuItem1=0x7f4f0001;
        public static final int backMeuItem2=0x7f4f0003;
        public static final int bottomMeuItem1=0x7f4f0000;
        public static final int bottomMeuItem2=0x7f4f0002;
    }
    public static final class noticework {
        public static final int commonback=0x7f500000;
        public static final int leftButton=0x7f500001;
        public static final int listView=0x7f500004;
        public static final int midButton=0x7f500002;
        public static final int rightButton=0x7f500003;
    }
    public static final class noticeworkinfo {
        public static final int content=0x7f510002;
        public static final int date=0x7f510003;
        public static final int issued=0x7f510001;
        public static final int title=0x7f510000;
    }
    public static final class noticeworklist {
        public static final int item1=0x7f520000;
        public static final int item2=0x7f520001;
        public static final int item3=0x7f520002;
        public static final int item4=0x7f520003;
        public static final int item5=0x7f520004;
        public static final int item6=0x7f520005;
    }
    public static final class orderdetailview {
        public static final int closeButton=0x7f530001;
        public static final int content=0x7f530002;
        public static final int title=0x7f530000;
    }
    public static final class otherabout {
        public static final int commonback=0x7f560000;
    }
    public static final class otherscommontools {
        public static final int commonback=0x7f570000;
    }
    public static final class otherscommunication {
        public static final int commonback=0x7f580000;
        public static final int copytext=0x7f580002;
        public static final int phone=0x7f580001;
    }
    public static final class otherset {
        public static final int checkbutton=0x7f590001;
        public static final int commonback=0x7f590000;
        public static final int guidenpage=0x7f590003;
        public static final int newnoite=0x7f590002;
    }
    public static final class passengerpricelist {
        public static final int item1=0x7f5a0000;
        public static final int item2=0x7f5a0001;
        public static final int item3=0x7f5a0002;
    }
    public static final class passengertelpopup {
        public static final int searchButton=0x7f5d0000;
    }
    public static final class passengertimelist {
        public static final int item0=0x7f5b0000;
        public static final int item1=0x7f5b0001;
        public static final int item2=0x7f5b0002;
        public static final int item3=0x7f5b0003;
        public static final int item4=0x7f5b0004;
        public static final int item5=0x7f5b0005;
        public static final int item6=0x7f5b0006;
    }
    public static final class passengertimepopup {
        public static final int closeButton=0x7f5c0000;
        public static final int listView=0x7f5c0001;
    }
    public static final class passengertimetable {
        public static final int dataTable=0x7f780003;
        public static final int leftButton=0x7f780000;
        public static final int listView=0x7f780006;
        public static final int midButton=0x7f780001;
        public static final int rightButton=0x7f780002;
        public static final int telView=0x7f780005;
        public static final int titleName=0x7f780004;
    }
    public static final class pop {
        public static final int pop_layout1=0x7f5e0000;
        public static final int pop_layout2=0x7f5e0001;
    }
    public static final class portapply {
        public static final int boxnum1=0x7f220005;
        public static final int boxnum2=0x7f220007;
        public static final int carNum=0x7f220001;
        public static final int commonback=0x7f220000;
        public static final int deleteCarNum=0x7f220002;
        public static final int deleteboxnum1=0x7f220006;
        public static final int deleteboxnum2=0x7f220008;
        public static final int historyRect=0x7f22000c;
        public static final int historyText=0x7f22000d;
        public static final int leftarrow=0x7f22000b;
        public static final int port_apply_location=0x7f220009;
        public static final int rightarrow=0x7f22000e;
        public static final int searchButton=0x7f22000a;
        public static final int shipNumLayout=0x7f220003;
        public static final int t2=0x7f220004;
    }
    public static final class portapplylocation {
        public static final int city=0x7f3f0000;
    }
    public static final class portpublicnotice {
        public static final int addtime=0x7f600003;
        public static final int arrowRight=0x7f600002;
        public static final int newIcon=0x7f600004;
        public static final int newsTitle=0x7f600001;
        public static final int number=0x7f600000;
        public static final int spinIcon=0x7f600005;
    }
    public static final class portupdateapply {
        public static final int boxNum=0x7f610005;
        public static final int boxNumLinear=0x7f610003;
        public static final int deleteboxNum=0x7f610006;
        public static final int endTime=0x7f61000a;
        public static final int endTimeLinear=0x7f610009;
        public static final int historyRect=0x7f61000d;
        public static final int historyText=0x7f61000e;
        public static final int leftChooseButton=0x7f610000;
        public static final int leftarrow=0x7f61000c;
        public static final int midChooseButton=0x7f610001;
        public static final int queryTitle=0x7f610004;
        public static final int rightChooseButton=0x7f610002;
        public static final int rightarrow=0x7f61000f;
        public static final int searchButton=0x7f61000b;
        public static final int startTime=0x7f610008;
        public static final int startTimeLinear=0x7f610007;
    }
    public static final class publicnotice {
        public static final int commonback=0x7f5f0000;
        public static final int firstLinear=0x7f5f0002;
        public static final int linearLayout_focus=0x7f5f0001;
        public static final int listView=0x7f5f0005;
        public static final int queryButton=0x7f5f0004;
        public static final int queryEdit=0x7f5f0003;
    }
    public static final class queryshipname {
        public static final int cnshipname=0x7f640003;
        public static final int enshipname=0x7f640001;
        public static final int imoshipname=0x7f640005;
        public static final int line1=0x7f640000;
        public static final int line2=0x7f640002;
        public static final int line3=0x7f640004;
    }
    public static final class railwaylist {
        public static final int item1=0x7f650000;
        public static final int item2=0x7f650001;
        public static final int item3=0x7f650003;
        public static final int item4=0x7f650004;
        public static final int item5=0x7f650002;
    }
    public static final class railwayquery {
        public static final int bottomMeu=0x7f66000c;
        public static final int boxNum=0x7f660000;
        public static final int endTime=0x7f660006;
        public static final int endtimetext=0x7f660005;
        public static final int historyRect=0x7f660009;
        public static final int historyText=0x7f66000a;
        public static final int leftarrow=0x7f660008;
        public static final int queryButton=0x7f660007;
        public static final int rightarrow=0x7f66000b;
        public static final int setEndTimeTitleLinearLayout=0x7f660004;
        public static final int setStartTimeTitleLinearLayout=0x7f660001;
        public static final int startTime=0x7f660003;
        public static final int starttimetext=0x7f660002;
    }
    public static final class railwayresult {
        public static final int leftChooseButton=0x7f670000;
        public static final int listView=0x7f670004;
        public static final int rightChooseButton=0x7f670001;
        public static final int titleBoxNum=0x7f670002;
        public static final int titleTime=0x7f670003;
    }
    public static final class shipBaseInfo {
        public static final int buildDt=0x7f68000e;
        public static final int expVoyageNo=0x7f680003;
        public static final int impVoyageNo=0x7f680001;
        public static final int mainInfoPage=0x7f680010;
        public static final int mmsi=0x7f680006;
        public static final int shipBeam=0x7f680009;
        public static final int shipCallSign=0x7f680005;
        public static final int shipDwt=0x7f68000b;
        public static final int shipGrt=0x7f68000c;
        public static final int shipLoa=0x7f680008;
        public static final int shipNameCn=0x7f680002;
        public static final int shipNameEn=0x7f680000;
        public static final int shipNation=0x7f680007;
        public static final int shipNrt=0x7f68000d;
        public static final int shipType=0x7f68000a;
        public static final int shipbottomline=0x7f68000f;
        public static final int vslCd=0x7f680004;
    }
    public static final class shipcommon {
        public static final int commonback=0x7f1e0000;
    }
    public static final class shipcount {
        public static final int enshipname=0x7f230001;
        public static final int listView=0x7f230002;
        public static final int titleName=0x7f230000;
    }
    public static final class shipcountitem {
        public static final int incount=0x7f6c0001;
        public static final int outcount=0x7f6c0002;
        public static final int shipcount=0x7f6c0000;
    }
    public static final class shipname {
        public static final int firstLinear=0x7f250000;
        public static final int leifour=0x7f250008;
        public static final int leione=0x7f250005;
        public static final int leithree=0x7f250007;
        public static final int leitwo=0x7f250006;
        public static final int listView=0x7f250003;
        public static final int queryButton=0x7f250002;
        public static final int queryEdit=0x7f250001;
        public static final int queryfenlei=0x7f250004;
    }
    public static final class shipquery {
        public static final int bottomMeu=0x7f260010;
        public static final int historyRect=0x7f26000d;
        public static final int historyText=0x7f26000e;
        public static final int leftChooseButton=0x7f260001;
        public static final int leftarrow=0x7f26000c;
        public static final int noshipName=0x7f260006;
        public static final int quickButton=0x7f260003;
        public static final int rightChooseButton=0x7f260002;
        public static final int rightarrow=0x7f26000f;
        public static final int searchButton=0x7f26000b;
        public static final int shipName=0x7f260005;
        public static final int shipNamelayout=0x7f260004;
        public static final int shipNum=0x7f260009;
        public static final int shipNumLayout=0x7f260007;
        public static final int shipNumNotice=0x7f26000a;
        public static final int shipnamet=0x7f260000;
        public static final int t2=0x7f260008;
    }
    public static final class shipqueryorder {
        public static final int ATB=0x7f690000;
        public static final int ATU=0x7f690001;
        public static final int changeOrderIdButton=0x7f690004;
        public static final int js1=0x7f690005;
        public static final int orderButton=0x7f690006;
        public static final int orderId=0x7f690003;
        public static final int totalOrder=0x7f690002;
    }
    public static final class shipqueryresult {
        public static final int actualBthDt=0x7f6b000b;
        public static final int actualUnbthDt=0x7f6b000c;
        public static final int anchored=0x7f6b0006;
        public static final int bottomMeu=0x7f6b000f;
        public static final int estBthDt=0x7f6b0009;
        public static final int estUnbthDt=0x7f6b000a;
        public static final int expVoyageNo=0x7f6b0004;
        public static final int impVoyageNo=0x7f6b0002;
        public static final int mainPage=0x7f6b0000;
        public static final int remindButton=0x7f6b000d;
        public static final int roundTime=0x7f6b0005;
        public static final int shipCName=0x7f6b0003;
        public static final int shipEName=0x7f6b0001;
        public static final int showBaseInfoButton=0x7f6b000e;
        public static final int status=0x7f6b0008;
        public static final int terminal=0x7f6b0007;
    }
    public static final class shiptime {
        public static final int backMeuItem1=0x7f6d0001;
        public static final int backMeuItem2=0x7f6d0003;
        public static final int bottomMeuItem1=0x7f6d0000;
        public static final int bottomMeuItem2=0x7f6d0002;
    }
    public static final class shiptimePassenger {
        public static final int becare=0x7f760003;
        public static final int busline=0x7f760004;
        public static final int intro=0x7f760000;
        public static final int tel=0x7f760005;
        public static final int ticket=0x7f760002;
        public static final int timetable=0x7f760001;
    }
    public static final class shiptimebecare {
        public static final int showDetail=0x7f730000;
    }
    public static final class shiptimeboxlist {
        public static final int carrier=0x7f6e0004;
        public static final int contact=0x7f6e0005;
        public static final int days=0x7f6e0009;
        public static final int destPort=0x7f6e0002;
        public static final int index=0x7f6e0003;
        public static final int nation=0x7f6e0001;
        public static final int phone=0x7f6e0006;
        public static final int phoneValue=0x7f6e000a;
        public static final int route=0x7f6e0000;
        public static final int schedule=0x7f6e0007;
        public static final int tableTitle=0x7f6e000b;
        public static final int transit=0x7f6e0008;
    }
    public static final class shiptimeboxresult {
        public static final int firstLinear=0x7f700000;
        public static final int firstLineartext=0x7f700003;
        public static final int leftChooseButton=0x7f700001;
        public static final int listView=0x7f700004;
        public static final int rightChooseButton=0x7f700002;
    }
    public static final class shiptimebusline {
        public static final int showDetail=0x7f740000;
    }
    public static final class shiptimedestquery {
        public static final int firstLinear=0x7f710000;
        public static final int listView=0x7f710003;
        public static final int queryButton=0x7f710002;
        public static final int queryEdit=0x7f710001;
    }
    public static final class shiptimefreighter {
        public static final int firstLinear=0x7f720000;
        public static final int listView=0x7f720003;
        public static final int queryButton=0x7f720002;
        public static final int queryEdit=0x7f720001;
    }
    public static final class shiptimeintro {
        public static final int showDetail=0x7f750000;
    }
    public static final class shiptimetel {
        public static final int tel1=0x7f770000;
        public static final int tel2=0x7f770001;
        public static final int tel3=0x7f770002;
        public static final int tel4=0x7f770003;
    }
    public static final class show114 {
        public static final int backButton=0x7f790000;
        public static final int homeButton=0x7f790001;
    }
    public static final class showdetailmap {
        public static final int background=0x7f7a0000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int box_num=0x7f06001b;
        public static final int car_bum=0x7f06001c;
        public static final int hello_world=0x7f060002;
        public static final int history_query_string=0x7f060003;
        public static final int soft_update_cancel=0x7f06000c;
        public static final int soft_update_info=0x7f060008;
        public static final int soft_update_later=0x7f06000a;
        public static final int soft_update_no=0x7f060006;
        public static final int soft_update_title=0x7f060007;
        public static final int soft_update_updatebtn=0x7f060009;
        public static final int soft_updating=0x7f06000b;
        public static final int title_activity_container_in_fen_bo_result=0x7f06000f;
        public static final int title_activity_feed_back=0x7f06001d;
        public static final int title_activity_guiden=0x7f060005;
        public static final int title_activity_login=0x7f060013;
        public static final int title_activity_login_after=0x7f060015;
        public static final int title_activity_login_before=0x7f060014;
        public static final int title_activity_port_apply=0x7f060016;
        public static final int title_activity_port_apply_location=0x7f060017;
        public static final int title_activity_port_public_notice=0x7f06000d;
        public static final int title_activity_port_update_apply=0x7f060018;
        public static final int title_activity_port_update_apply_do=0x7f06001a;
        public static final int title_activity_port_update_apply_result=0x7f060019;
        public static final int title_activity_ship_count_query=0x7f060011;
        public static final int title_activity_ship_name_query=0x7f060010;
        public static final int title_activity_ship_query_no_dpn_result=0x7f060012;
        public static final int title_activity_ship_query_order=0x7f06000e;
        public static final int title_activity_welcome_new=0x7f060004;
    }
    public static final class style {
        public static final int AlertDialogCustom=0x7f070009;
        public static final int AnimBottom=0x7f07000a;
        public static final int AppBaseTheme=0x7f070000;

        /**
	更改此主题将改变此应用程序的外观和感觉。
	 */
        public static final int AppTheme=0x7f070001;
        public static final int CustomWindowTitleBackground=0x7f070007;
        public static final int commonContentFontColor=0x7f070003;
        public static final int commonGrayFontColor=0x7f070004;
        public static final int commonTextBlueStyle=0x7f070006;
        public static final int commonTextColor=0x7f070002;
        public static final int commonTextStyle=0x7f070005;
        public static final int common_dialog_style=0x7f07000b;
        public static final int myOrderDialog=0x7f070008;
    }
    public static final class title {
        public static final int backButton=0x7f7b0000;
        public static final int homeButton=0x7f7b0001;
        public static final int textView=0x7f7b0002;
    }
    public static final class title2 {
        public static final int backButton=0x7f7c0000;
        public static final int textView=0x7f7c0001;
    }
    public static final class title3 {
        public static final int backButton=0x7f7d0000;
        public static final int homeButton=0x7f7d0001;
        public static final int textView=0x7f7d0002;
    }
    public static final class updateapplydo {
        public static final int boxNumLinear=0x7f620000;
        public static final int boxNumNew=0x7f620008;
        public static final int boxNumNewLinear=0x7f620006;
        public static final int boxNumNewTitle=0x7f620007;
        public static final int boxNumOld=0x7f620005;
        public static final int boxNumOldLinear=0x7f620003;
        public static final int boxNumOldTitle=0x7f620004;
        public static final int carNum=0x7f620002;
        public static final int carNumTitle=0x7f620001;
        public static final int delete=0x7f620009;
        public static final int sure=0x7f62000a;
    }
    public static final class updateapplyresult {
        public static final int boxNum=0x7f630004;
        public static final int carNum=0x7f630005;
        public static final int enshipname=0x7f630001;
        public static final int listView=0x7f630002;
        public static final int operate=0x7f630006;
        public static final int queryResultListItemLinear=0x7f630003;
        public static final int titleName=0x7f630000;
    }
}
