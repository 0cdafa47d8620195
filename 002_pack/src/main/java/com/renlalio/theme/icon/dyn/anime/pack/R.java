package com.renlalio.theme.icon.dyn.anime.pack;

public final class R {
  public static final class drawable {
    public static int ic_launcher_background=0x7f010000;

    public static int ic_launcher_foreground=0x7f010001;

    public static int ico000=0x7f010002;

    public static int ico001=0x7f010003;

    public static int ico002=0x7f010004;

    public static int ico003=0x7f010005;

    public static int ico004=0x7f010006;

    public static int ico005=0x7f010007;

    public static int ico006=0x7f010008;

    public static int ico007=0x7f010009;

    public static int ico008=0x7f01000a;

    public static int ico009=0x7f01000b;

    public static int ico010=0x7f01000c;

    public static int ico011=0x7f01000d;

    public static int ico012=0x7f01000e;

    public static int ico013=0x7f01000f;

    public static int ico014=0x7f010010;

    public static int ico015=0x7f010011;

    public static int ico016=0x7f010012;

    public static int ico017=0x7f010013;

    public static int ico018=0x7f010014;

    public static int ico019=0x7f010015;

    public static int ico020=0x7f010016;

    public static int ico021=0x7f010017;

    public static int ico022=0x7f010018;

    public static int ico023=0x7f010019;

    public static int ico024=0x7f01001a;

    public static int ico025=0x7f01001b;

    public static int ico026=0x7f01001c;

    public static int ico027=0x7f01001d;

    public static int ico028=0x7f01001e;

    public static int ico029=0x7f01001f;

    public static int ico030=0x7f010020;

    public static int ico031=0x7f010021;

    public static int ico032=0x7f010022;

    public static int ico033=0x7f010023;

    public static int ico034=0x7f010024;

    public static int ico035=0x7f010025;

    public static int ico036=0x7f010026;

    public static int ico037=0x7f010027;

    public static int ico038=0x7f010028;

    public static int ico039=0x7f010029;

    public static int ico040=0x7f01002a;

    public static int ico041=0x7f01002b;

    public static int ico042=0x7f01002c;

    public static int ico043=0x7f01002d;

    public static int ico044=0x7f01002e;

    public static int ico045=0x7f01002f;

    public static int ico046=0x7f010030;

    public static int ico047=0x7f010031;

    public static int ico048=0x7f010032;

    public static int ico049=0x7f010033;

    public static int ico050=0x7f010034;

    public static int ico051=0x7f010035;

    public static int ico052=0x7f010036;

    public static int ico053=0x7f010037;

    public static int ico054=0x7f010038;

    public static int ico055=0x7f010039;

    public static int ico056=0x7f01003a;

    public static int ico057=0x7f01003b;

    public static int ico058=0x7f01003c;

    public static int ico059=0x7f01003d;

    public static int ico060=0x7f01003e;

    public static int ico061=0x7f01003f;

    public static int ico062=0x7f010040;

    public static int ico063=0x7f010041;

    public static int ico064=0x7f010042;

    public static int ico065=0x7f010043;

    public static int ico066=0x7f010044;

    public static int ico067=0x7f010045;

    public static int ico068=0x7f010046;

    public static int ico069=0x7f010047;

    public static int ico070=0x7f010048;

    public static int ico071=0x7f010049;

    public static int ico072=0x7f01004a;

    public static int ico073=0x7f01004b;

    public static int ico074=0x7f01004c;

    public static int ico075=0x7f01004d;

    public static int ico076=0x7f01004e;

    public static int ico077=0x7f01004f;

    public static int ico078=0x7f010050;

    public static int ico079=0x7f010051;

    public static int ico080=0x7f010052;

    public static int ico081=0x7f010053;

    public static int ico082=0x7f010054;

    public static int ico083=0x7f010055;

    public static int ico084=0x7f010056;

    public static int ico085=0x7f010057;

    public static int ico086=0x7f010058;

    public static int ico087=0x7f010059;

    public static int ico088=0x7f01005a;

    public static int ico089=0x7f01005b;

    public static int ico090=0x7f01005c;

    public static int ico091=0x7f01005d;

    public static int ico092=0x7f01005e;

    public static int ico093=0x7f01005f;

    public static int ico094=0x7f010060;

    public static int ico095=0x7f010061;

    public static int ico096=0x7f010062;

    public static int ico097=0x7f010063;

    public static int ico098=0x7f010064;

    public static int ico099=0x7f010065;

    public static int ico100=0x7f010066;

    public static int ico101=0x7f010067;

    public static int ico102=0x7f010068;

    public static int ico103=0x7f010069;

    public static int ico104=0x7f01006a;

    public static int ico105=0x7f01006b;

    public static int ico106=0x7f01006c;

    public static int ico107=0x7f01006d;

    public static int ico108=0x7f01006e;

    public static int ico109=0x7f01006f;

    public static int ico110=0x7f010070;

    public static int ico111=0x7f010071;

    public static int ico112=0x7f010072;

    public static int ico113=0x7f010073;

    public static int ico114=0x7f010074;

    public static int ico115=0x7f010075;

    public static int ico116=0x7f010076;

    public static int ico117=0x7f010077;

    public static int ico118=0x7f010078;

    public static int ico119=0x7f010079;

    public static int ico120=0x7f01007a;

    public static int ico121=0x7f01007b;

    public static int ico122=0x7f01007c;

    public static int ico123=0x7f01007d;

    public static int ico124=0x7f01007e;

    public static int ico125=0x7f01007f;

    public static int ico126=0x7f010080;

    public static int ico127=0x7f010081;

    public static int ico128=0x7f010082;

    public static int ico129=0x7f010083;

    public static int ico130=0x7f010084;

    public static int ico131=0x7f010085;

    public static int ico132=0x7f010086;

    public static int ico133=0x7f010087;

    public static int ico134=0x7f010088;

    public static int ico135=0x7f010089;

    public static int ico136=0x7f01008a;

    public static int ico137=0x7f01008b;

    public static int ico138=0x7f01008c;

    public static int ico139=0x7f01008d;

    public static int ico140=0x7f01008e;

    public static int ico141=0x7f01008f;

    public static int ico142=0x7f010090;

    public static int ico143=0x7f010091;

    public static int ico144=0x7f010092;

    public static int ico145=0x7f010093;

    public static int ico146=0x7f010094;

    public static int ico147=0x7f010095;

    public static int ico148=0x7f010096;

    public static int ico149=0x7f010097;

    public static int ico150=0x7f010098;

    public static int ico151=0x7f010099;

    public static int ico152=0x7f01009a;

    public static int ico153=0x7f01009b;

    public static int ico154=0x7f01009c;

    public static int ico155=0x7f01009d;

    public static int ico156=0x7f01009e;

    public static int ico157=0x7f01009f;

    public static int ico158=0x7f0100a0;

    public static int ico159=0x7f0100a1;

    public static int ico160=0x7f0100a2;

    public static int ico161=0x7f0100a3;

    public static int ico162=0x7f0100a4;

    public static int ico163=0x7f0100a5;

    public static int ico164=0x7f0100a6;

    public static int ico165=0x7f0100a7;

    public static int ico166=0x7f0100a8;

    public static int ico167=0x7f0100a9;

    public static int ico168=0x7f0100aa;

    public static int ico169=0x7f0100ab;

    public static int ico170=0x7f0100ac;

    public static int ico171=0x7f0100ad;

    public static int ico172=0x7f0100ae;

    public static int ico173=0x7f0100af;

    public static int ico174=0x7f0100b0;

    public static int ico175=0x7f0100b1;

    public static int ico176=0x7f0100b2;

    public static int ico177=0x7f0100b3;

    public static int ico178=0x7f0100b4;

    public static int ico179=0x7f0100b5;

    public static int ico180=0x7f0100b6;

    public static int ico181=0x7f0100b7;

    public static int ico182=0x7f0100b8;

    public static int ico183=0x7f0100b9;

    public static int ico184=0x7f0100ba;

    public static int ico185=0x7f0100bb;

    public static int ico186=0x7f0100bc;

    public static int ico187=0x7f0100bd;

    public static int ico188=0x7f0100be;

    public static int ico189=0x7f0100bf;

    public static int ico190=0x7f0100c0;

    public static int ico191=0x7f0100c1;

    public static int ico192=0x7f0100c2;

    public static int ico193=0x7f0100c3;

    public static int ico194=0x7f0100c4;

    public static int ico195=0x7f0100c5;

    public static int ico196=0x7f0100c6;

    public static int ico197=0x7f0100c7;

    public static int ico198=0x7f0100c8;

    public static int ico199=0x7f0100c9;

    public static int ico200=0x7f0100ca;

    public static int ico201=0x7f0100cb;

    public static int ico202=0x7f0100cc;

    public static int ico203=0x7f0100cd;

    public static int ico204=0x7f0100ce;

    public static int ico205=0x7f0100cf;

    public static int ico206=0x7f0100d0;

    public static int ico207=0x7f0100d1;

    public static int ico208=0x7f0100d2;

    public static int ico209=0x7f0100d3;

    public static int ico210=0x7f0100d4;

    public static int ico211=0x7f0100d5;

    public static int ico212=0x7f0100d6;

    public static int ico213=0x7f0100d7;

    public static int ico214=0x7f0100d8;

    public static int ico215=0x7f0100d9;

    public static int ico216=0x7f0100da;

    public static int ico217=0x7f0100db;

    public static int ico218=0x7f0100dc;

    public static int ico219=0x7f0100dd;

    public static int ico220=0x7f0100de;

    public static int ico221=0x7f0100df;

    public static int ico222=0x7f0100e0;

    public static int ico223=0x7f0100e1;

    public static int ico224=0x7f0100e2;

    public static int ico225=0x7f0100e3;

    public static int ico226=0x7f0100e4;

    public static int ico227=0x7f0100e5;

    public static int ico228=0x7f0100e6;

    public static int ico229=0x7f0100e7;

    public static int ico230=0x7f0100e8;

    public static int ico231=0x7f0100e9;

    public static int ico232=0x7f0100ea;

    public static int ico233=0x7f0100eb;

    public static int ico234=0x7f0100ec;

    public static int ico235=0x7f0100ed;

    public static int ico236=0x7f0100ee;

    public static int ico237=0x7f0100ef;

    public static int ico238=0x7f0100f0;

    public static int ico239=0x7f0100f1;

    public static int ico240=0x7f0100f2;

    public static int ico241=0x7f0100f3;

    public static int ico242=0x7f0100f4;

    public static int ico243=0x7f0100f5;

    public static int ico244=0x7f0100f6;

    public static int ico245=0x7f0100f7;

    public static int ico246=0x7f0100f8;

    public static int ico247=0x7f0100f9;

    public static int ico248=0x7f0100fa;

    public static int ico249=0x7f0100fb;

    public static int ico250=0x7f0100fc;

    public static int ico251=0x7f0100fd;

    public static int ico252=0x7f0100fe;

    public static int ico253=0x7f0100ff;

    public static int ico254=0x7f010100;

    public static int ico255=0x7f010101;

    public static int ico256=0x7f010102;

    public static int ico257=0x7f010103;

    public static int ico258=0x7f010104;

    public static int ico259=0x7f010105;

    public static int ico260=0x7f010106;

    public static int ico261=0x7f010107;

    public static int ico262=0x7f010108;

    public static int ico263=0x7f010109;

    public static int ico264=0x7f01010a;

    public static int ico265=0x7f01010b;

    public static int ico266=0x7f01010c;

    public static int ico267=0x7f01010d;

    public static int ico268=0x7f01010e;

    public static int ico269=0x7f01010f;

    public static int ico270=0x7f010110;

    public static int ico271=0x7f010111;

    public static int ico272=0x7f010112;

    public static int ico273=0x7f010113;

    public static int ico274=0x7f010114;

    public static int ico275=0x7f010115;

    public static int ico276=0x7f010116;

    public static int ico277=0x7f010117;

    public static int ico278=0x7f010118;

    public static int ico279=0x7f010119;

    public static int ico280=0x7f01011a;

    public static int ico281=0x7f01011b;

    public static int ico282=0x7f01011c;

    public static int ico283=0x7f01011d;

    public static int ico284=0x7f01011e;

    public static int ico285=0x7f01011f;

    public static int ico286=0x7f010120;

    public static int ico287=0x7f010121;

    public static int ico288=0x7f010122;

    public static int ico289=0x7f010123;

    public static int ico290=0x7f010124;

    public static int ico291=0x7f010125;

    public static int ico292=0x7f010126;

    public static int ico293=0x7f010127;

    public static int ico294=0x7f010128;

    public static int ico295=0x7f010129;

    public static int ico296=0x7f01012a;

    public static int ico297=0x7f01012b;

    public static int ico298=0x7f01012c;

    public static int ico299=0x7f01012d;

    public static int ico300=0x7f01012e;

    public static int ico301=0x7f01012f;

    public static int ico302=0x7f010130;

    public static int ico303=0x7f010131;

    public static int ico304=0x7f010132;

    public static int ico305=0x7f010133;

    public static int ico306=0x7f010134;

    public static int ico307=0x7f010135;

    public static int ico308=0x7f010136;

    public static int ico309=0x7f010137;

    public static int ico310=0x7f010138;

    public static int ico311=0x7f010139;

    public static int ico312=0x7f01013a;

    public static int ico313=0x7f01013b;

    public static int ico314=0x7f01013c;

    public static int ico315=0x7f01013d;

    public static int ico316=0x7f01013e;

    public static int ico317=0x7f01013f;

    public static int ico318=0x7f010140;

    public static int ico319=0x7f010141;

    public static int ico320=0x7f010142;

    public static int ico321=0x7f010143;

    public static int ico322=0x7f010144;

    public static int ico323=0x7f010145;

    public static int ico324=0x7f010146;

    public static int ico325=0x7f010147;

    public static int ico326=0x7f010148;

    public static int ico327=0x7f010149;

    public static int ico328=0x7f01014a;

    public static int ico329=0x7f01014b;

    public static int ico330=0x7f01014c;

    public static int ico331=0x7f01014d;

    public static int ico332=0x7f01014e;

    public static int ico333=0x7f01014f;

    public static int ico334=0x7f010150;

    public static int ico335=0x7f010151;

    public static int ico336=0x7f010152;

    public static int ico337=0x7f010153;

    public static int ico338=0x7f010154;

    public static int ico339=0x7f010155;

    public static int ico340=0x7f010156;

    public static int ico341=0x7f010157;

    public static int ico342=0x7f010158;

    public static int ico343=0x7f010159;

    public static int ico344=0x7f01015a;

    public static int ico345=0x7f01015b;

    public static int ico346=0x7f01015c;

    public static int ico347=0x7f01015d;

    public static int ico348=0x7f01015e;

    public static int ico349=0x7f01015f;

    public static int ico350=0x7f010160;

    public static int ico351=0x7f010161;

    public static int ico352=0x7f010162;

    public static int ico353=0x7f010163;

    public static int ico354=0x7f010164;

    public static int ico355=0x7f010165;

    public static int ico356=0x7f010166;

    public static int ico357=0x7f010167;

    public static int ico358=0x7f010168;

    public static int ico359=0x7f010169;

    public static int ico360=0x7f01016a;

    public static int ico361=0x7f01016b;

    public static int ico362=0x7f01016c;

    public static int ico363=0x7f01016d;

    public static int ico364=0x7f01016e;

    public static int ico365=0x7f01016f;

    public static int ico366=0x7f010170;

    public static int ico367=0x7f010171;

    public static int ico368=0x7f010172;

    public static int ico369=0x7f010173;

    public static int ico370=0x7f010174;

    public static int ico371=0x7f010175;

    public static int ico372=0x7f010176;

    public static int ico373=0x7f010177;

    public static int ico374=0x7f010178;

    public static int ico375=0x7f010179;

    public static int ico376=0x7f01017a;

    public static int ico377=0x7f01017b;

    public static int ico378=0x7f01017c;

    public static int ico379=0x7f01017d;

    public static int ico380=0x7f01017e;

    public static int ico381=0x7f01017f;

    public static int ico382=0x7f010180;

    public static int ico383=0x7f010181;

    public static int ico384=0x7f010182;

    public static int ico385=0x7f010183;

    public static int ico386=0x7f010184;

    public static int ico387=0x7f010185;

    public static int ico388=0x7f010186;

    public static int ico389=0x7f010187;

    public static int ico390=0x7f010188;

    public static int ico391=0x7f010189;

    public static int ico392=0x7f01018a;

    public static int ico393=0x7f01018b;

    public static int ico394=0x7f01018c;

    public static int ico395=0x7f01018d;

    public static int ico396=0x7f01018e;

    public static int ico397=0x7f01018f;

    public static int ico398=0x7f010190;

    public static int ico399=0x7f010191;

    public static int ico400=0x7f010192;

    public static int ico401=0x7f010193;

    public static int ico402=0x7f010194;

    public static int ico403=0x7f010195;

    public static int ico404=0x7f010196;

    public static int ico405=0x7f010197;

    public static int ico406=0x7f010198;

    public static int ico407=0x7f010199;

    public static int ico408=0x7f01019a;

    public static int ico409=0x7f01019b;

    public static int ico410=0x7f01019c;

    public static int ico411=0x7f01019d;

    public static int ico412=0x7f01019e;

    public static int ico413=0x7f01019f;

    public static int ico414=0x7f0101a0;

    public static int ico415=0x7f0101a1;

    public static int ico416=0x7f0101a2;

    public static int ico417=0x7f0101a3;

    public static int ico418=0x7f0101a4;

    public static int ico419=0x7f0101a5;

    public static int ico420=0x7f0101a6;

    public static int ico421=0x7f0101a7;

    public static int ico422=0x7f0101a8;

    public static int ico423=0x7f0101a9;

    public static int ico424=0x7f0101aa;

    public static int ico425=0x7f0101ab;

    public static int ico426=0x7f0101ac;

    public static int ico427=0x7f0101ad;

    public static int ico428=0x7f0101ae;

    public static int ico429=0x7f0101af;

    public static int ico430=0x7f0101b0;

    public static int ico431=0x7f0101b1;

    public static int ico432=0x7f0101b2;

    public static int ico433=0x7f0101b3;

    public static int ico434=0x7f0101b4;

    public static int ico435=0x7f0101b5;

    public static int ico436=0x7f0101b6;

    public static int ico437=0x7f0101b7;

    public static int ico438=0x7f0101b8;

    public static int ico439=0x7f0101b9;

    public static int ico440=0x7f0101ba;

    public static int ico441=0x7f0101bb;

    public static int ico442=0x7f0101bc;

    public static int ico443=0x7f0101bd;

    public static int ico444=0x7f0101be;

    public static int ico445=0x7f0101bf;

    public static int ico446=0x7f0101c0;

    public static int ico447=0x7f0101c1;

    public static int ico448=0x7f0101c2;

    public static int ico449=0x7f0101c3;

    public static int ico450=0x7f0101c4;

    public static int ico451=0x7f0101c5;

    public static int ico452=0x7f0101c6;

    public static int ico453=0x7f0101c7;

    public static int ico454=0x7f0101c8;

    public static int ico455=0x7f0101c9;

    public static int ico456=0x7f0101ca;

    public static int ico457=0x7f0101cb;

    public static int ico458=0x7f0101cc;

    public static int ico459=0x7f0101cd;

    public static int ico460=0x7f0101ce;

    public static int ico461=0x7f0101cf;

    public static int ico462=0x7f0101d0;

    public static int ico463=0x7f0101d1;

    public static int ico464=0x7f0101d2;

    public static int ico465=0x7f0101d3;

    public static int ico466=0x7f0101d4;

    public static int ico467=0x7f0101d5;

    public static int ico468=0x7f0101d6;

    public static int ico469=0x7f0101d7;

    public static int ico470=0x7f0101d8;

    public static int ico471=0x7f0101d9;

    public static int ico472=0x7f0101da;

    public static int ico473=0x7f0101db;

    public static int ico474=0x7f0101dc;

    public static int ico475=0x7f0101dd;

    public static int ico476=0x7f0101de;

    public static int ico477=0x7f0101df;

    public static int ico478=0x7f0101e0;

    public static int ico479=0x7f0101e1;

    public static int ico480=0x7f0101e2;

    public static int ico481=0x7f0101e3;

    public static int ico482=0x7f0101e4;

    public static int ico483=0x7f0101e5;

    public static int ico484=0x7f0101e6;

    public static int ico485=0x7f0101e7;

    public static int ico486=0x7f0101e8;

    public static int ico487=0x7f0101e9;

    public static int ico488=0x7f0101ea;

    public static int ico489=0x7f0101eb;

    public static int ico490=0x7f0101ec;

    public static int ico491=0x7f0101ed;

    public static int ico492=0x7f0101ee;

    public static int ico493=0x7f0101ef;

    public static int ico494=0x7f0101f0;

    public static int ico495=0x7f0101f1;

    public static int ico496=0x7f0101f2;

    public static int ico497=0x7f0101f3;

    public static int ico498=0x7f0101f4;

    public static int ico499=0x7f0101f5;

    public static int ico500=0x7f0101f6;

    public static int ico501=0x7f0101f7;

    public static int ico502=0x7f0101f8;

    public static int ico503=0x7f0101f9;

    public static int ico504=0x7f0101fa;

    public static int ico505=0x7f0101fb;

    public static int ico506=0x7f0101fc;

    public static int ico507=0x7f0101fd;

    public static int ico508=0x7f0101fe;

    public static int ico509=0x7f0101ff;

    public static int ico510=0x7f010200;

    public static int ico511=0x7f010201;

    public static int ico512=0x7f010202;

    public static int ico513=0x7f010203;

    public static int ico514=0x7f010204;

    public static int ico515=0x7f010205;

    public static int ico516=0x7f010206;

    public static int ico517=0x7f010207;

    public static int ico518=0x7f010208;

    public static int ico519=0x7f010209;

    public static int ico520=0x7f01020a;

    public static int ico521=0x7f01020b;

    public static int ico522=0x7f01020c;

    public static int ico523=0x7f01020d;

    public static int ico524=0x7f01020e;

    public static int ico525=0x7f01020f;

    public static int ico526=0x7f010210;

    public static int ico527=0x7f010211;

    public static int ico528=0x7f010212;

    public static int ico529=0x7f010213;

    public static int ico530=0x7f010214;

    public static int ico531=0x7f010215;

    public static int ico532=0x7f010216;

    public static int ico533=0x7f010217;

    public static int ico534=0x7f010218;

    public static int ico535=0x7f010219;

    public static int ico536=0x7f01021a;

    public static int ico537=0x7f01021b;

    public static int ico538=0x7f01021c;

    public static int ico539=0x7f01021d;

    public static int ico540=0x7f01021e;

    public static int ico541=0x7f01021f;

    public static int ico542=0x7f010220;

    public static int ico543=0x7f010221;

    public static int ico544=0x7f010222;

    public static int ico545=0x7f010223;

    public static int ico546=0x7f010224;

    public static int ico547=0x7f010225;

    public static int ico548=0x7f010226;

    public static int ico549=0x7f010227;

    public static int ico550=0x7f010228;

    public static int ico551=0x7f010229;

    public static int ico552=0x7f01022a;

    public static int ico553=0x7f01022b;

    public static int ico554=0x7f01022c;

    public static int ico555=0x7f01022d;

    public static int ico556=0x7f01022e;

    public static int ico557=0x7f01022f;

    public static int ico558=0x7f010230;

    public static int ico559=0x7f010231;

    public static int ico560=0x7f010232;

    public static int ico561=0x7f010233;

    public static int ico562=0x7f010234;

    public static int ico563=0x7f010235;

    public static int ico564=0x7f010236;

    public static int ico565=0x7f010237;

    public static int ico566=0x7f010238;

    public static int ico567=0x7f010239;

    public static int ico568=0x7f01023a;

    public static int ico569=0x7f01023b;

    public static int ico570=0x7f01023c;

    public static int ico571=0x7f01023d;

    public static int ico572=0x7f01023e;

    public static int ico573=0x7f01023f;

    public static int ico574=0x7f010240;

    public static int ico575=0x7f010241;

    public static int ico576=0x7f010242;

    public static int ico577=0x7f010243;

    public static int ico578=0x7f010244;

    public static int ico579=0x7f010245;

    public static int ico580=0x7f010246;

    public static int ico581=0x7f010247;

    public static int ico582=0x7f010248;

    public static int ico583=0x7f010249;

    public static int ico584=0x7f01024a;

    public static int ico585=0x7f01024b;

    public static int ico586=0x7f01024c;

    public static int ico587=0x7f01024d;

    public static int ico588=0x7f01024e;

    public static int ico589=0x7f01024f;

    public static int ico590=0x7f010250;

    public static int ico591=0x7f010251;

    public static int ico592=0x7f010252;

    public static int ico593=0x7f010253;

    public static int ico594=0x7f010254;

    public static int ico595=0x7f010255;

    public static int ico596=0x7f010256;

    public static int ico597=0x7f010257;

    public static int ico598=0x7f010258;

    public static int ico599=0x7f010259;

    public static int ico600=0x7f01025a;

    public static int ico601=0x7f01025b;

    public static int ico602=0x7f01025c;

    public static int ico603=0x7f01025d;

    public static int ico604=0x7f01025e;

    public static int ico605=0x7f01025f;

    public static int ico606=0x7f010260;

    public static int ico607=0x7f010261;

    public static int ico608=0x7f010262;

    public static int ico609=0x7f010263;

    public static int ico610=0x7f010264;

    public static int ico611=0x7f010265;

    public static int ico612=0x7f010266;

    public static int ico613=0x7f010267;

    public static int ico614=0x7f010268;

    public static int ico615=0x7f010269;

    public static int ico616=0x7f01026a;

    public static int ico617=0x7f01026b;

    public static int ico618=0x7f01026c;

    public static int ico619=0x7f01026d;

    public static int ico620=0x7f01026e;

    public static int ico621=0x7f01026f;

    public static int ico622=0x7f010270;

    public static int ico623=0x7f010271;

    public static int ico624=0x7f010272;

    public static int ico625=0x7f010273;

    public static int ico626=0x7f010274;

    public static int ico627=0x7f010275;

    public static int ico628=0x7f010276;

    public static int ico629=0x7f010277;

    public static int ico630=0x7f010278;

    public static int ico631=0x7f010279;

    public static int ico632=0x7f01027a;

    public static int ico633=0x7f01027b;

    public static int ico634=0x7f01027c;

    public static int ico635=0x7f01027d;

    public static int ico636=0x7f01027e;

    public static int ico637=0x7f01027f;

    public static int ico638=0x7f010280;

    public static int ico639=0x7f010281;

    public static int ico640=0x7f010282;

    public static int ico641=0x7f010283;

    public static int ico642=0x7f010284;

    public static int ico643=0x7f010285;

    public static int ico644=0x7f010286;

    public static int ico645=0x7f010287;

    public static int ico646=0x7f010288;

    public static int ico647=0x7f010289;

    public static int ico648=0x7f01028a;

    public static int ico649=0x7f01028b;

    public static int ico650=0x7f01028c;

    public static int ico651=0x7f01028d;

    public static int ico652=0x7f01028e;

    public static int ico653=0x7f01028f;

    public static int ico654=0x7f010290;

    public static int ico655=0x7f010291;

    public static int ico656=0x7f010292;

    public static int ico657=0x7f010293;

    public static int ico658=0x7f010294;

    public static int ico659=0x7f010295;

    public static int ico660=0x7f010296;

    public static int ico661=0x7f010297;

    public static int ico662=0x7f010298;

    public static int ico663=0x7f010299;

    public static int ico664=0x7f01029a;

    public static int ico665=0x7f01029b;

    public static int ico666=0x7f01029c;

    public static int ico667=0x7f01029d;

    public static int ico668=0x7f01029e;

    public static int ico669=0x7f01029f;

    public static int ico670=0x7f0102a0;

    public static int ico671=0x7f0102a1;

    public static int ico672=0x7f0102a2;

    public static int ico673=0x7f0102a3;

    public static int ico674=0x7f0102a4;

    public static int ico675=0x7f0102a5;

    public static int ico676=0x7f0102a6;

    public static int ico677=0x7f0102a7;

    public static int ico678=0x7f0102a8;

    public static int ico679=0x7f0102a9;

    public static int ico680=0x7f0102aa;

    public static int ico681=0x7f0102ab;

    public static int ico682=0x7f0102ac;

    public static int ico683=0x7f0102ad;

    public static int ico684=0x7f0102ae;

    public static int ico685=0x7f0102af;

    public static int ico686=0x7f0102b0;

    public static int ico687=0x7f0102b1;

    public static int ico688=0x7f0102b2;

    public static int ico689=0x7f0102b3;

    public static int ico690=0x7f0102b4;

    public static int ico691=0x7f0102b5;

    public static int ico692=0x7f0102b6;

    public static int ico693=0x7f0102b7;

    public static int ico694=0x7f0102b8;

    public static int ico695=0x7f0102b9;

    public static int ico696=0x7f0102ba;

    public static int ico697=0x7f0102bb;

    public static int ico698=0x7f0102bc;

    public static int ico699=0x7f0102bd;

    public static int ico700=0x7f0102be;

    public static int ico701=0x7f0102bf;

    public static int ico702=0x7f0102c0;

    public static int ico703=0x7f0102c1;

    public static int ico704=0x7f0102c2;

    public static int ico705=0x7f0102c3;

    public static int ico706=0x7f0102c4;

    public static int ico707=0x7f0102c5;

    public static int ico708=0x7f0102c6;

    public static int ico709=0x7f0102c7;

    public static int ico710=0x7f0102c8;

    public static int ico711=0x7f0102c9;

    public static int ico712=0x7f0102ca;

    public static int ico713=0x7f0102cb;

    public static int ico714=0x7f0102cc;

    public static int ico715=0x7f0102cd;

    public static int ico716=0x7f0102ce;

    public static int ico717=0x7f0102cf;

    public static int ico718=0x7f0102d0;

    public static int ico719=0x7f0102d1;

    public static int ico720=0x7f0102d2;

    public static int ico721=0x7f0102d3;

    public static int ico722=0x7f0102d4;

    public static int ico723=0x7f0102d5;

    public static int ico724=0x7f0102d6;

    public static int ico725=0x7f0102d7;

    public static int ico726=0x7f0102d8;

    public static int ico727=0x7f0102d9;

    public static int ico728=0x7f0102da;

    public static int ico729=0x7f0102db;

    public static int ico730=0x7f0102dc;

    public static int ico731=0x7f0102dd;

    public static int ico732=0x7f0102de;

    public static int ico733=0x7f0102df;

    public static int ico734=0x7f0102e0;

    public static int ico735=0x7f0102e1;

    public static int ico736=0x7f0102e2;

    public static int ico737=0x7f0102e3;

    public static int ico738=0x7f0102e4;

    public static int ico739=0x7f0102e5;

    public static int ico740=0x7f0102e6;

    public static int ico741=0x7f0102e7;

    public static int ico742=0x7f0102e8;

    public static int ico743=0x7f0102e9;

    public static int ico744=0x7f0102ea;

    public static int ico745=0x7f0102eb;

    public static int ico746=0x7f0102ec;

    public static int ico747=0x7f0102ed;

    public static int ico748=0x7f0102ee;

    public static int ico749=0x7f0102ef;

    public static int ico750=0x7f0102f0;

    public static int ico751=0x7f0102f1;

    public static int ico752=0x7f0102f2;

    public static int ico753=0x7f0102f3;

    public static int ico754=0x7f0102f4;

    public static int ico755=0x7f0102f5;

    public static int ico756=0x7f0102f6;

    public static int ico757=0x7f0102f7;

    public static int ico758=0x7f0102f8;

    public static int ico759=0x7f0102f9;

    public static int ico760=0x7f0102fa;

    public static int ico761=0x7f0102fb;

    public static int ico762=0x7f0102fc;

    public static int ico763=0x7f0102fd;

    public static int ico764=0x7f0102fe;

    public static int ico765=0x7f0102ff;

    public static int ico766=0x7f010300;

    public static int ico767=0x7f010301;

    public static int ico768=0x7f010302;

    public static int ico769=0x7f010303;

    public static int ico770=0x7f010304;

    public static int ico771=0x7f010305;

    public static int ico772=0x7f010306;

    public static int ico773=0x7f010307;

    public static int ico774=0x7f010308;

    public static int ico775=0x7f010309;

    public static int ico776=0x7f01030a;

    public static int ico777=0x7f01030b;

    public static int ico778=0x7f01030c;

    public static int ico779=0x7f01030d;

    public static int ico780=0x7f01030e;

    public static int ico781=0x7f01030f;

    public static int ico782=0x7f010310;

    public static int ico783=0x7f010311;

    public static int ico784=0x7f010312;

    public static int ico785=0x7f010313;

    public static int ico786=0x7f010314;

    public static int ico787=0x7f010315;

    public static int ico788=0x7f010316;

    public static int ico789=0x7f010317;

    public static int ico790=0x7f010318;

    public static int ico791=0x7f010319;

    public static int ico792=0x7f01031a;

    public static int ico793=0x7f01031b;

    public static int ico794=0x7f01031c;

    public static int ico795=0x7f01031d;

    public static int ico796=0x7f01031e;

    public static int ico797=0x7f01031f;

    public static int ico798=0x7f010320;

    public static int ico799=0x7f010321;

    public static int ico800=0x7f010322;

    public static int ico801=0x7f010323;

    public static int ico802=0x7f010324;

    public static int ico803=0x7f010325;

    public static int ico804=0x7f010326;

    public static int ico805=0x7f010327;

    public static int ico806=0x7f010328;

    public static int ico807=0x7f010329;

    public static int ico808=0x7f01032a;

    public static int ico809=0x7f01032b;

    public static int ico810=0x7f01032c;

    public static int ico811=0x7f01032d;

    public static int ico812=0x7f01032e;

    public static int ico813=0x7f01032f;

    public static int ico814=0x7f010330;

    public static int ico815=0x7f010331;

    public static int ico816=0x7f010332;

    public static int ico817=0x7f010333;

    public static int ico818=0x7f010334;

    public static int ico819=0x7f010335;

    public static int ico820=0x7f010336;

    public static int ico821=0x7f010337;

    public static int ico822=0x7f010338;

    public static int ico823=0x7f010339;

    public static int ico824=0x7f01033a;

    public static int ico825=0x7f01033b;

    public static int ico826=0x7f01033c;

    public static int ico827=0x7f01033d;

    public static int ico828=0x7f01033e;

    public static int ico829=0x7f01033f;

    public static int ico830=0x7f010340;

    public static int ico831=0x7f010341;

    public static int ico832=0x7f010342;

    public static int ico833=0x7f010343;

    public static int ico834=0x7f010344;

    public static int ico835=0x7f010345;

    public static int ico836=0x7f010346;

    public static int ico837=0x7f010347;

    public static int ico838=0x7f010348;

    public static int ico839=0x7f010349;

    public static int ico840=0x7f01034a;

    public static int ico841=0x7f01034b;

    public static int ico842=0x7f01034c;

    public static int ico843=0x7f01034d;

    public static int ico844=0x7f01034e;

    public static int ico845=0x7f01034f;

    public static int ico846=0x7f010350;

    public static int ico847=0x7f010351;

    public static int ico848=0x7f010352;

    public static int ico849=0x7f010353;

    public static int ico850=0x7f010354;

    public static int ico851=0x7f010355;

    public static int ico852=0x7f010356;

    public static int ico853=0x7f010357;

    public static int ico854=0x7f010358;

    public static int ico855=0x7f010359;

    public static int ico856=0x7f01035a;

    public static int ico857=0x7f01035b;

    public static int ico858=0x7f01035c;

    public static int ico859=0x7f01035d;

    public static int ico860=0x7f01035e;

    public static int ico861=0x7f01035f;

    public static int ico862=0x7f010360;

    public static int ico863=0x7f010361;

    public static int ico864=0x7f010362;

    public static int ico865=0x7f010363;

    public static int ico866=0x7f010364;

    public static int ico867=0x7f010365;

    public static int ico868=0x7f010366;

    public static int ico869=0x7f010367;

    public static int ico870=0x7f010368;

    public static int ico871=0x7f010369;

    public static int ico872=0x7f01036a;

    public static int ico873=0x7f01036b;

    public static int ico874=0x7f01036c;

    public static int ico875=0x7f01036d;

    public static int ico876=0x7f01036e;

    public static int ico877=0x7f01036f;

    public static int ico878=0x7f010370;

    public static int ico879=0x7f010371;

    public static int ico880=0x7f010372;

    public static int ico881=0x7f010373;

    public static int ico882=0x7f010374;

    public static int ico883=0x7f010375;

    public static int ico884=0x7f010376;

    public static int ico885=0x7f010377;

    public static int ico886=0x7f010378;

    public static int ico887=0x7f010379;

    public static int ico888=0x7f01037a;

    public static int ico889=0x7f01037b;

    public static int ico890=0x7f01037c;

    public static int ico891=0x7f01037d;

    public static int ico892=0x7f01037e;

    public static int ico893=0x7f01037f;

    public static int ico894=0x7f010380;

    public static int ico895=0x7f010381;

    public static int ico896=0x7f010382;

    public static int ico897=0x7f010383;

    public static int ico898=0x7f010384;

    public static int ico899=0x7f010385;

    public static int ico900=0x7f010386;

    public static int ico901=0x7f010387;

    public static int ico902=0x7f010388;

    public static int ico903=0x7f010389;

    public static int ico904=0x7f01038a;

    public static int ico905=0x7f01038b;

    public static int ico906=0x7f01038c;

    public static int ico907=0x7f01038d;

    public static int ico908=0x7f01038e;

    public static int ico909=0x7f01038f;

    public static int ico910=0x7f010390;

    public static int ico911=0x7f010391;

    public static int ico912=0x7f010392;

    public static int ico913=0x7f010393;

    public static int ico914=0x7f010394;

    public static int ico915=0x7f010395;

    public static int ico916=0x7f010396;

    public static int ico917=0x7f010397;

    public static int ico918=0x7f010398;

    public static int ico919=0x7f010399;

    public static int ico920=0x7f01039a;

    public static int ico921=0x7f01039b;

    public static int ico922=0x7f01039c;

    public static int ico923=0x7f01039d;

    public static int ico924=0x7f01039e;

    public static int ico925=0x7f01039f;

    public static int ico926=0x7f0103a0;

    public static int ico927=0x7f0103a1;

    public static int ico928=0x7f0103a2;

    public static int ico929=0x7f0103a3;

    public static int ico930=0x7f0103a4;

    public static int ico931=0x7f0103a5;

    public static int ico932=0x7f0103a6;

    public static int ico933=0x7f0103a7;

    public static int ico934=0x7f0103a8;

    public static int ico935=0x7f0103a9;

    public static int ico936=0x7f0103aa;

    public static int ico937=0x7f0103ab;

    public static int ico938=0x7f0103ac;

    public static int ico939=0x7f0103ad;

    public static int ico940=0x7f0103ae;

    public static int ico941=0x7f0103af;

    public static int ico942=0x7f0103b0;

    public static int ico943=0x7f0103b1;

    public static int ico944=0x7f0103b2;

    public static int ico945=0x7f0103b3;

    public static int ico946=0x7f0103b4;

    public static int ico947=0x7f0103b5;

    public static int ico948=0x7f0103b6;

    public static int ico949=0x7f0103b7;

    public static int ico950=0x7f0103b8;

    public static int ico951=0x7f0103b9;

    public static int ico952=0x7f0103ba;

    public static int ico953=0x7f0103bb;

    public static int ico954=0x7f0103bc;

    public static int ico955=0x7f0103bd;

    public static int ico956=0x7f0103be;

    public static int ico957=0x7f0103bf;

    public static int ico958=0x7f0103c0;

    public static int ico959=0x7f0103c1;

    public static int ico960=0x7f0103c2;

    public static int ico961=0x7f0103c3;

    public static int ico962=0x7f0103c4;

    public static int ico963=0x7f0103c5;

    public static int ico964=0x7f0103c6;

    public static int ico965=0x7f0103c7;

    public static int ico966=0x7f0103c8;

    public static int ico967=0x7f0103c9;

    public static int ico968=0x7f0103ca;

    public static int ico969=0x7f0103cb;

    public static int ico970=0x7f0103cc;

    public static int ico971=0x7f0103cd;

    public static int ico972=0x7f0103ce;

    public static int ico973=0x7f0103cf;

    public static int ico974=0x7f0103d0;

    public static int ico975=0x7f0103d1;

    public static int ico976=0x7f0103d2;

    public static int ico977=0x7f0103d3;

    public static int ico978=0x7f0103d4;

    public static int ico979=0x7f0103d5;

    public static int ico980=0x7f0103d6;

    public static int ico981=0x7f0103d7;

    public static int ico982=0x7f0103d8;

    public static int ico983=0x7f0103d9;

    public static int ico984=0x7f0103da;

    public static int ico985=0x7f0103db;

    public static int ico986=0x7f0103dc;

    public static int ico987=0x7f0103dd;

    public static int ico988=0x7f0103de;

    public static int ico989=0x7f0103df;

    public static int ico990=0x7f0103e0;

    public static int ico991=0x7f0103e1;

    public static int ico992=0x7f0103e2;

    public static int ico993=0x7f0103e3;

    public static int ico994=0x7f0103e4;

    public static int ico995=0x7f0103e5;

    public static int ico996=0x7f0103e6;

    public static int ico997=0x7f0103e7;

    public static int ico998=0x7f0103e8;

    public static int ico999=0x7f0103e9;

    public static int packicon=0x7f0103ea;

    private drawable() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher=0x7f020000;

    public static int ic_launcher_round=0x7f020001;

    private mipmap() {
    }
  }

  private R() {
  }
}
