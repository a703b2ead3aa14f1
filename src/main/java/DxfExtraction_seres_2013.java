/*
 * Runs a small SWT window that lets the user pick a DXF file and turns it into text and CSV files
 * written next to it. A pick first reads the version from the first ten lines to choose SJIS or
 * UTF-8, loads every line into line1, and records the largest code 5 handle in lastno. fileExtract
 * then splits the lines into the z0 to z4 text files, layerExtraction writes the layer table and
 * fixes the entity scan range, and styleExtraction writes the text styles. Seven extractors
 * follow, one per entity kind, each preceded by memor because they all fill the same per-entity
 * arrays from index 0. Every step reads fields set by the step before it, so the call order in
 * widgetSelected matters.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as the selection listener for both of its own buttons; the constructor builds the window
 * and runs the event loop, and widgetSelected does all file work on the UI thread when a button is
 * clicked.
 */
public class DxfExtraction_seres_2013 extends SelectionAdapter 
{
	/**
	 * Kept in a field because widgetSelected needs it to parent the temporary shell for the file
	 * dialog.
	 */
	private Display display;
	/**
	 * Only field[0] is created; widgetSelected puts the chosen file's path into it.
	 */
	private Text[] field = new Text[20];
	/**
	 * button[0] opens the file dialog and button[1] exits; widgetSelected tells them apart by
	 * comparing the event source with these two references.
	 */
	private Button[] button = new Button[20];

	/**
	 * fileRead leaves this equal to the number of lines stored in line1, and 0 when the file can't
	 * be opened; the scans in every method stop before this index.
	 */
	private int noca;  // デーダのヘッダーと本体の配列のサイズ
	/**
	 * The entity extractors scan only between these two indexes. With no OBJECTS line they scan to
	 * the end of the file.
	 */
	private int entino, objeno;  // ENTITIESのデーターの開始行Noと終了行No
	/**
	 * Set by layerExtraction to the number of layer records; every extractor except AcDbPolyline
	 * loops over this many nalayer entries when writing rows, so with 0 layers their CSVs get only
	 * the two header rows.
	 */
	private int norep;  // レイヤーの数
	/**
	 * Set by styleExtraction to the number of AcDbTextStyleTableRecord records it found; it bounds
	 * that method's output loop.
	 */
	private int nores;  // 文字スタイルの数

	/**
	 * msg and line are scratch space shared by all methods; msg holds the last group code seen,
	 * and the record loops stop on its value.
	 */
	private String filem, line, msg;  // 入力ファイル名、読み込みの一時保存、メッセージ

	/**
	 * lastno is the largest code 5 handle found in widgetSelected; fileExtract writes it alone
	 * into the z4 file.
	 */
	static int irno, lastno;  /* データーの始まりと終わりのLTYPEとSTYLEの行番号、最後のハンドルNo */
	static String sensyu;  // LTYPEの実線、N_LINE0,ライン0	
	static String nlayer;  // デフォルトのレイヤー名

	/**
	 * Folder of the chosen file, ending in a separator; every output file name is built by
	 * appending to it.
	 */
	static String pathn;  // ディレクトリ
	/**
	 * widgetSelected names indexes 0 to 4 and 8; fileExtract writes to indexes 0 through 4.
	 */
	static String[] file1 = new String[10];  // ファイル名(ヘッダー)を格納する配列

	// dxfファイルから抽出データ保存のファイル名称
	private String[] koumk = {"1_線分","2_ポリライン","3_円","4_テキスト","5_マルチテキスト","6_点","7_楕円"};
	/**
	 * Entity names paired by index with their exact lengths in nkubet; a line starts an entity
	 * only if its length equals the paired number and it matches the name, so a longer line that
	 * merely begins with LINE is not taken. Index 7, ARC, is used by AcDbCircle next to CIRCLE.
	 */
	private String[] kubet = {"LINE","LWPOLYLINE","CIRCLE","TEXT","MTEXT","POINT","ELLIPSE","ARC"};
	private int[] nkubet = {4,10,6,4,5,5,7,3};
	// LINEは線分、LWPOLYLINEはポリライン、CIRCLEは円・円弧、TEXTはテキスト、MTEXTはマルチテキスト、POINTは点、ELLIPSEは楕円、ARCは円弧
	private String[] secti = {"ENTITIES","AcDbLayerTableRecord","AcDbEntity","TABLES","ENDSEC","AcDbTextStyleTableRecord","OBJECTS"};
	/**
	 * Lengths for secti by index, e.g. 20 for AcDbLayerTableRecord and 24 for
	 * AcDbTextStyleTableRecord; each scan tests the length before calling substring, so a shorter
	 * line never reaches substring.
	 */
	private int[] nsecti = {8,20,10,6,6,24,7};
	/**
	 * Group codes are compared as whole three-character lines, so one- and two-digit codes carry
	 * leading spaces; each index selects one branch in layerExtraction, so reordering this array
	 * changes which field a value lands in.
	 */
	private String[] grcodeY = {"  2"," 62","  6","290","370"};  // LAYERのG-code
	/**
	 * Indexes 0 to 6 are three-character codes and 7 and 8 are four-character codes;
	 * styleExtraction tests the two groups in separate passes keyed on line length.
	 */
	private String[] grcodeS = {"  2"," 40"," 41"," 50"," 42","  3","  4","1000","1071"};  // 文字スタイルのG-codeは
	// TrueType: 1000(LPSTR), 2=フォント名 , 4=フォント名, 40=文字の高さ, 41=幅係数, 42=最後の高さ, 50=傾斜角度
	// 70=標準フラグ,71=文字生成フラグ
	// 左記フラグ：0=なし, 2=文字を上下逆, 4=文字を鏡像反転
	// 1071=精度
	private String[] grcodeL = {"  8","  6"," 62","370"," 10"," 20"," 30"," 11"," 21"," 31"};  // 線分のG-code
	/**
	 * Index 4, code 90, sizes the vertex rows and index 5, code 70, triggers the summary row, so
	 * in a record both have to come before the code 10 and 20 pairs.
	 */
	private String[] grcodeP = {"  8","  6"," 62","370"," 90"," 70"," 10"," 20"};  // ポリラインのG-code
	private String[] grcodeC = {"  8","  6"," 62","370"," 10"," 20"," 30"," 40"," 50"," 51"};
	// 円のG-code, 50=始点、51=終点、ARCの時
	private String[] grcodeEl = {"  8","  6"," 62","370"," 10"," 20"," 30"," 11"," 21"," 31"," 40"," 41"," 42"};
	// 楕円のG-code,楕円のratio	
	private String[] grcodePO = {"  8","  6"," 62","370"," 10"," 20"," 30"};  // 点のG-code
	/**
	 * The index order is the branch order in AcDbText, not the CSV column order, which AcDbText
	 * sets in its own printf calls.
	 */
	private String[] grcodeT = {"  8","  6"," 62","370"," 10"," 20"," 30"," 40","  1"," 50"," 41"," 51"
			,"  7"," 72"," 11"," 21"," 31"," 73"};  // テキストのG-code
	private String[] grcodeM = {"  8","  6"," 62","370"," 10"," 20"," 30"," 40"," 50"," 41"," 46"," 71"
			," 72","  1","  7"," 11"," 21"," 31"," 73"," 44"};  // マルチテキストのG-code

	/**
	 * Holds every line of the input from index 0 upward, filled by fileRead; every method reads
	 * the file from here rather than from disk.
	 */
	private String[] line1 = new String[10000000];

	/**
	 * Layer table in record order, filled by layerExtraction; entries 0 to norep-1 set the row
	 * order of the entity CSVs.
	 */
	private String[] nalayer = new String[500];  // レイヤー名
	private String[] selayer = new String[500];  // 線種名
	private int[] irnola = new int[500];  //レイヤー色番号
	private int[] printy = new int[500];  //印刷有無 0:しない 1:する
	private int[] futosa = new int[500];  //太さmm 0:デフォルト 単位0.01mm
	/**
	 * s2, s3 and s4 hold the style name and the two font names for each style index; an empty
	 * value is stored as nullname, and 20 styles fit.
	 */
	private String[] s2 = new String[20];
	private String[] s3 = new String[20];
	private String[] s4 = new String[20];
	private String[] s1000 = new String[20];  // TrueType
	private int[] i1071 = new int[20];  // 1071 精度
	/**
	 * nalayer0, selayer0, irnola0 and the other 100000-slot arrays are per entity, indexed by the
	 * entity's order of appearance within one extractor; memor resets them to "null" or 0 between
	 * extractors.
	 */
	private String[] nalayer0 = new String[100000];  // レイヤー名
	private String[] selayer0 = new String[100000];  // 線種名
	private int[] irnola0 = new int[100000];  //レイヤー色番号
	/**
	 * Per-polyline arrays with 50000 slots; x1 to z2 below have the same size but are reused by
	 * every entity kind, and styleExtraction does not touch them.
	 */
	private int[] pkous = new int[50000];  // 90 頂点の個数,ポリライン
	private int[] tojik = new int[50000];  // 70 終端部処理フラグ,ポリライン
	private double[] x1 = new double[50000];  // 10 基準座標x, 始点x, 中心x など
	private double[] y1 = new double[50000];  // 20   y, 
	private double[] z1 = new double[50000];  // 30   z, 
	private double[] x2 = new double[50000];  // 11 ベクトルx, 
	private double[] y2 = new double[50000];  // 21  y, 
	private double[] z2 = new double[50000];  // 31 ベクトルz
	/**
	 * The first index is the polyline and the second the vertex. Each polyline's row is sized by
	 * its code 90 vertex count.
	 */
	private double[][] x3 = new double[50000][0];  // ポリライン
	/**
	 * Sized together with x3 by code 90, so the y of vertex k goes into the same slot as its x.
	 */
	private double[][] y3 = new double[50000][0];  // ポリライン
	/**
	 * s1 and s7 go back to "null" in memor, so an entity with no code 1 or 7 still prints a
	 * string, and the replace call in the text writers has a string to work on.
	 */
	private String[] s1 = new String[100000];  // 1 文字列、文字spec
	private String[] s7 = new String[100000];  // 7 文字スタイル
	/**
	 * d40 to d51 carry a different meaning in each extractor: d40 is the circle radius, the text
	 * height and the ellipse ratio, and styleExtraction also writes its heights and angles here
	 * before the first memor call.
	 */
	private double[] d40 = new double[100000];  // 40 高さ、半径、比率
	private double[] d41 = new double[100000];  // 41 幅係数、矩形幅、開始角度
	private double[] d42 = new double[100000];  // 42 最後の高さ、終了角度
	private double[] d44 = new double[100000];  // 44 行間隔、マルチテキスト
	private double[] d46 = new double[100000];  // 46 境界Bの傾斜（ラジアン）、マルチテキスト
	private double[]d50 = new double[100000];  // 50 始点角度
	private double[] d51 = new double[100000];  // 51 終点角度
	private int[] i370 = new int[100000];  // 370 線種の太さmm
	private int[] i71 = new int[100000];  // 71 アタッチされる点
	private int[] i72 = new int[100000];  // 72 描画方向
	private int[] i73 = new int[100000];  // 73 縦73、行間スタイル

	/**
	 * Written in place of an empty style name, font name or TrueType value so the CSV field is not
	 * blank.
	 */
	private String nullname = "null";

	public static void main(String[] args)
	{
		// The constructor runs the SWT event loop itself, so this call returns only once the
		// window is disposed.
		new DxfExtraction_seres_2013();
	}

	DxfExtraction_seres_2013()
	{
		// he[i] is the top y of row i: he[0] = 5 and each next row adds 25 (height 20 plus gap 5),
		// so he[1] = 30 and he[3] = 80.
		int[] he = new int[40];
		int hstart, hy0, hy1;

		hstart = 5;
		hy0 = 20;  // 各項目の縦高さ
		hy1 = 5; // 項目と項目の隙間

		for (int i = 0; i< 40; i++) 
		{
			if (i == 0) he[i] = hstart;
			else he[i] = he[i-1] + hy0 + hy1;
		}

		display = new Display(); // コンストラクタ// SWTの定型処理
		Shell shell = new Shell(display); // SWTの定型処理

		shell.setText("dxfファイルからデータ抽出");

		button[0] = new Button(shell, SWT.PUSH);
		button[0].setText("ファイル選択");
		button[0].setBounds(10, he[0], 100, hy0);
		button[0].addSelectionListener(this);  //ファイルボタン

		// A multi-line text box with wrapping, so a long path stays visible across several lines.
		field[0] = new Text(shell, SWT.BORDER  | SWT.MULTI | SWT.WRAP);
		field[0].setTextLimit(200);
		field[0].setBounds(20, he[1], 460, 65);  // ファイル・フォルダ

		button[1] = new Button(shell, SWT.PUSH);
		button[1].setText("終　了");
		// Placed at he[3] + 25 = 105, which keeps it inside the 170-pixel-high shell set below.
		button[1].setBounds(390, he[3]+25, 70, hy0);
		button[1].addSelectionListener(this);  //終了ボタン

		shell.setBounds(0, 0, 500, 170); // ウィンドウの大きさを決定
		shell.open(); // SWTの定型処理	
		// イベントループ (メッセージループ)
		while(!shell.isDisposed()){
			if(!display.readAndDispatch()){ display.sleep();}
		} // while
	}
	/**
	 * A file pick runs the whole conversion inside this handler, so the window stays unresponsive
	 * until every CSV has been written.
	 */
	public void widgetSelected(SelectionEvent e){  //ボタンが押された場合に実行される
		if (e.getSource() == button[0]) // 「ファイルを選ぶ」ボタンが押された
		{
			// A temporary shell parents the dialog and is disposed on both the cancel path and the
			// success path.
			Shell shell2 = new Shell(display);
			FileDialog dialog = new FileDialog(shell2, SWT.OPEN);
			filem = dialog.open();
			if (filem == null)  // ファイル選択がキャンセルされた
			{
				shell2.dispose();
				return;
			}
			// Output files go into the folder of the chosen file, joined with the platform's separator.
			pathn = dialog.getFilterPath() + java.io.File.separator;

			// dxfファイル読込	
			file1[0] = pathn + "z0_前半1.txt";  // レイヤーの用のデーターを除く(ヘッダー部分) LTYPEの始まり前まで
			file1[1] = pathn + "z1_前半2.txt";  // LTYPE(線種)
			file1[2] = pathn + "z2_中間.txt";  // LAYERとSTYLEを除いた中間のデーター
			file1[3] = pathn + "z3_後半.txt";  // ENTITIESのデータ（本体)
			file1[4] = pathn + "z4_ラストno.txt";  // ラストno用
			file1[8] = pathn + "z8_data.txt";  // 全てのデータ

			field[0].setText(filem);

			shell2.dispose();
			/**************************************/
			int ver;
			String encording = "SJIS";
			// fileRead0 only reads the version; for a version line such as AC1021 it returns 1021,
			// which is above 1018 and selects UTF-8, while AC1018 or a file it can't read gives
			// 1018 or 0 and keeps SJIS.
			ver = fileRead0 (filem);
			if (ver > 1018) encording = "UTF-8";  // 新しい版はUTF-8
			fileRead (filem, encording);
			if (noca == 0) return;  // 読めないファイルからは何も書かない
			//**********

			//最後のデーターNo
			int ltno1=0, ltno2=0;
			// Scans for lines that are exactly "  5" and parses the next line as hexadecimal; for
			// handles 1F and 2A it gets 31 and 42, and since ltno2 carries the running maximum,
			// lastno ends at 42 however the handles are ordered. The bound noca-2 keeps l+1 inside
			// the stored lines.
			for (int l = 0; l < noca-2; l++) 
			{   	/* ハンドル(コード5)の最大値を求める。*/
				if (line1[l].length() == 3)
				{
					if (line1[l].substring(0 , 3).equals("  5")) 
					{
						ltno1 = Integer.parseInt(line1[l+1] , 16);
						lastno = Math.max(ltno1, ltno2);
						ltno2 = lastno;						
					}
				}
			}
			/* 分解：ファイルを前半、中間、後半に分解 */
			fileExtract ();
			/*ヘッダー部END */

			/*レイヤーの抽出 */
			layerExtraction ();

			/*文字スタイルの抽出*/
			styleExtraction ();

			// メモリー初期化
			memor ();

			/*本体*/
			AcDbLine ();
			// memor clears the arrays AcDbLine just filled before the next extractor reuses them;
			// without it a circle with no code 6 would print the line type a line stored at the
			// same index. All of these extractors also rely on entino, objeno, nalayer and norep
			// set earlier in this handler by layerExtraction.
			memor ();
			AcDbPolyline ();
			memor ();
			AcDbCircle ();
			memor ();
			AcDbText ();
			memor ();
			AcDbMText ();
			memor ();
			AcDbPoint ();
			memor ();
			AcDbEllipse ();
		}

		if (e.getSource() == button[1]) // 終了ボタンが押された
		{
			menuFileExit(); // プログラムを終了する。
		}
	}
	public void menuFileExit()  // 実行を終了
	{ 
		System.exit(0); //プログラムの実行を終了する。
	}
	//一行ごとの読込 UTF8,　ver,2行5から
	public int fileRead0 (String filename) 
	{
		// Stays 0 when no "  1" line appears within the first ten lines, which makes the caller
		// keep SJIS.
		int ver = 0;
		try {	
			FileInputStream fis = new FileInputStream(filename);
			// This read is always decoded as UTF-8, whatever the file's encoding; only the digits
			// of the version line are used.
			InputStreamReader  in = new InputStreamReader(fis,"UTF-8");	
			BufferedReader br  = new BufferedReader(in); // ファイルを読み込むときのおまじない
			for (int i = 0; i < 10; i++)
			{
				msg = br.readLine();
				if (msg.equals("  1"))  // 次の行のVER名から数値を取り出す
				{
					msg = br.readLine();
					// Takes characters 2 to 5 of the value line, skipping its two-letter prefix:
					// AC1024 gives "1024", which parses to 1024.
					ver = (int)Float.parseFloat(msg.substring(2 , 6));
					break;
				}
			}
			br.close();
		}
		catch(FileNotFoundException e) {	System.out.println("ファイルがありません");}
				catch(IOException e) {System.out.println("入出力エラーです");}
		return ver;
	}
	//一行ごとの読込
	public void fileRead (String filename, String encording) 
	{
		// Starts at -1 so the first stored line lands at index 0; the final increment turns the
		// last index into a count, e.g. three lines give indexes 0 to 2 and noca = 3. If the file
		// can't be opened, noca ends at 0.
		noca= -1;
		try {	
			FileInputStream fis = new FileInputStream(filename);
			InputStreamReader  in = new InputStreamReader(fis, encording);		
			BufferedReader br  = new BufferedReader(in); // ファイルを読み込むときのおまじない
			while ((line = br.readLine()) != null ) 
			{	
				noca++;
				line1[noca] = line;
			}
			br.close();
		} 
		catch(FileNotFoundException e) {	System.out.println("ファイルがありません");}
				catch(IOException e) {System.out.println("入出力エラーです");}   
		noca++;
	}
	//ファイルを前半、中間、後半の4つに分解
	public void fileExtract () 
	{
		// lsta and lend mark where each part starts and ends; lsta is moved forward as each part
		// is written, so each part begins where the search for the previous one stopped.
		int i, l, lsta=0, lend=0;

		try {
			//前半のデーター 先頭〜$HANDSEED 
			i=0;
			FileOutputStream fos = new FileOutputStream(file1[i]);
			OutputStreamWriter out = new OutputStreamWriter (fos,"SJIS");	
			PrintWriter pw = new PrintWriter(out);

			for (l = 0; l < noca; l++) 
			{
				if (line1[l].equals("$HANDSEED"))  // ヘッダーの見出し
				{
					lend = l + 2;
					lsta = l + 3;					
					break;
				}
			}
			for (l = 0; l < lend; l++) 
			{
				pw.printf("%s%n", line1[l]);
			}
			pw.close();
			i = 1;
			fos = new FileOutputStream(file1[i]);  // レイヤー・文字スタイルを除いたデータ
			out = new OutputStreamWriter (fos,"SJIS");	
			pw = new PrintWriter(out);

			//中間のデーター:LAYER
			int stno1, stno2, stno3, stno4, ltno1=0, ltno2=0, ltno3=0, ltno4=0;
			// At the first LAYER line, ltno1 is set 4 lines before it; the do loop then walks to
			// the next "  0" code and sets ltno2 just past it. Later LAYER lines move only ltno2,
			// so the pair spans from the first LAYER record to the end of the last one.
			for (l = lsta; l < noca; l++) 
			{   	/* はじめのLAYERの検索 */
				if (line1[l].length() == 5)
				{
					if (line1[l].substring(0 , 5).equals("LAYER")) 
					{   	/* LAYERの始まりと終わりの行を求める。*/
						if (ltno1 == 0) ltno1 = l - 4;
						do {
							l++;
							if (line1[l].length() == 3)
							{
								msg = line1[l].substring(0 , 3);
								ltno2 = l + 1;
							}
						} while (!msg.equals("  0"));
					}
				}
			}
			// The same search over STYLE lines fills ltno3 and ltno4; a pair stays 0 when the file
			// has no such line.
			for (l = lsta; l < noca; l++) 
			{   	/* はじめのSTYLEの検索 */
				if (line1[l].length() == 5)
				{
					if (line1[l].substring(0 , 5).equals("STYLE")) 
					{   	/* STYLEの始まりと終わりの行を求める。*/
						if (ltno3 == 0) ltno3 = l - 4;
						do {
							l++;
							if (line1[l].length() == 3)
							{
								msg = line1[l].substring(0 , 3);
								ltno4 = l + 1;
							}
						} while (!msg.equals("  0"));
					}
				}
			}
			// With LAYER at 100 to 200 and STYLE at 300 to 350, stno1 = 100, stno2 = 200, stno3 =
			// 300 and stno4 = 350, and the result is the same whichever table comes first in the
			// file.
			stno1 = Math.min(ltno1, ltno3);  // LAYERとSTYLEの範囲の前後を求める
			stno2 = Math.min(ltno2, ltno4);
			stno3 = Math.max(ltno1, ltno3);
			stno4 = Math.max(ltno2, ltno4);
			// z1 gets everything after the header up to and including the line at stno1, the start
			// of the earlier of the two tables.
			for (l = lsta; l < stno1+1; l++) 
			{
				pw.printf("%s%n", line1[l]);
			}
			pw.close();
			i = 2;
			fos = new FileOutputStream(file1[i]);
			out = new OutputStreamWriter (fos,"SJIS");	
			pw = new PrintWriter(out);
			// When the earlier table ends exactly where the later one starts, stno2 equals stno3
			// and there is no gap to copy; otherwise lines stno2+1 to stno3-2 go into z2, which is
			// 201 to 298 in the example above.
			if (stno2 != stno3) 
			{   /* LAYERとSTYLEのサブクラスが交互にある場合 */
				for (l = stno2 + 1; l < stno3 - 1; l++) 
				{
					pw.printf("%s%n", line1[l]);
				}
			}
			// Copying resumes at stno4 - 1, the "  0" code line that ended the later table (349 in
			// the example), and lsta is left just past the ENTITIES line.
			for (l = stno4 - 1; l < noca; l++) 
			{   	/* 残りのデーターをENTITIESまで書き出す */
				pw.printf("%s%n", line1[l]);	
				if (line1[l].equals("ENTITIES"))
				{    	/* ENTITIESの始まりの行を求める。*/
					lsta = l + 1;
					break;
				}
			}
			pw.close();

			//後半のデーター
			i = 3;
			fos = new FileOutputStream(file1[i]);
			out = new OutputStreamWriter (fos,"SJIS");	
			pw = new PrintWriter(out);
			// Skips the entity records: the first ENDSEC after ENTITIES is found and writing
			// starts at the "  0" line just before it, so z3 holds that line and everything after
			// it to the end of the file, not the entities themselves.
			for (l = lsta; l < noca; l++) 
			{
				if (line1[l].equals("ENDSEC"))
				{
					lsta = l - 1;
					break;
				}
			}
			for (l = lsta; l < noca; l++) 
			{
				pw.printf("%s%n", line1[l]);
			}
			pw.close();

			i = 4;
			fos = new FileOutputStream(file1[i]);  // ラストNoのファイル
			out = new OutputStreamWriter (fos,"SJIS");	
			pw = new PrintWriter(out);
			// z4 holds only lastno, printed in decimal, so the handles found in hexadecimal appear
			// here as base-10 numbers.
			pw.printf("%d%n", lastno);
			pw.close();
		}

		catch(FileNotFoundException e) {System.out.println("ファイルがありません");}
				catch(IOException e) {System.out.println("入出力エラーです");}	
	}
	//レイヤーの抽出
	public void layerExtraction () 
	{
		int nore, kosu, i, ltno1=0, ltno2=0;
		String filename;
		OutputStreamWriter out;
		PrintWriter pw;
		FileOutputStream fos;		

		try {
			filename = pathn + "0_レイヤー.csv";
			fos = new FileOutputStream(filename);
			out = new OutputStreamWriter (fos,"SJIS");		
			pw = new PrintWriter(out);

			// nore is the index of the current layer record; it starts at -1 and is raised before
			// each record is filled, so the first record uses index 0.
			nore = -1;
			pw.printf("%s,%s,%s,%s,%s,%s%n","No","レーヤー名","色番号","線種名","線太さ","印刷有無");
			pw.printf("%s,%d,%d,%d,%d,%d%n","G-code",2,62,6,370,290);

			objeno = noca;
			/*LAYERの検索 */
			for (i = 0; i < noca; i++) 
			{
				// This single pass finds the LAYER range the same way fileExtract does and also
				// records entino and objeno; for each section name the last matching line wins,
				// since each match overwrites the field.
				if (line1[i].length() == 5)
				{
					if (line1[i].substring(0 , 5).equals("LAYER")) 
					{   	/* LAYERの始まりと終わりの行を求める。*/
						if (ltno1 == 0) ltno1 = i - 4;
						do {
							i++;								
							if (line1[i].length() == 3)
							{
								msg = line1[i].substring(0 , 3);
								ltno2 = i + 1;
							}
						} while (!msg.equals("  0"));
					}
				}

				if (line1[i].length() == nsecti[0])
				{   	/* ENTITIESの検索 */
					msg = line1[i].substring(0 , nsecti[0]);

					if (msg.equals(secti[0]))  entino = i;    
				} 
				if (line1[i].length() == nsecti[6])
				{    /* OBJECTSの検索 */
					msg = line1[i].substring(0 , nsecti[6]);
					if (msg.equals(secti[6])) 
					{
						objeno = i;
					}   
				}			
			}

			// レイヤーの抽出取り込み本体				
			kosu = grcodeY.length;

			// Only AcDbLayerTableRecord lines inside the LAYER range start a record; the range
			// starts 4 lines before the first LAYER line, e.g. at 116 for a LAYER at 120, and each
			// record's codes are read until the next "  0" code, then one CSV row is written.
			for (i = ltno1; i < ltno2; i++) 
			{								
				if (line1[i].length() == nsecti[1])
				{						
					if (line1[i].substring(0 , nsecti[1]).equals(secti[1])) 
					{
						nore++;
						printy[nore] = 1;  /* 印刷するが初期値 */	
						do {
							i++;
							if (line1[i].length() == 3)
							{
								msg = line1[i].substring(0 , 3);
								for (int l = 0; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodeY[l])) 
									{
										// Each matched code moves i onto its value line, so the
										// next pass of the do loop lands on the following code
										// line.
										if (l == 0) 
										{
											i++;
											nalayer[nore] = line1[i];
										} else if (l == 1) 
										{
											i++;
											// Codes 62, 290 and 370 are parsed as double and cut
											// to int, so a value written as 7.0 still gives 7.
											irnola[nore] = (int)Double.parseDouble(line1[i]);
										} else if (l == 2) 
										{
											i++;
											// Line type names are upper-cased here and in every
											// extractor, so both kinds of CSV show them in one
											// case.
											selayer[nore] = line1[i].toUpperCase();  
										} else if (l == 3) 
										{
											i++;
											printy[nore] = (int)Double.parseDouble(line1[i]);
										} else if (l == 4) 
										{
											i++;
											futosa[nore] = (int)Double.parseDouble(line1[i]);
											// Code 370 is last in grcodeY, so this break only ends
											// the code search; reading goes on to the next "  0".
											break;
										}	
									}
								}									
							}
						} while (!msg.equals("  0")); 
						pw.printf("%d,%s,%d,%s,%d,%d%n",nore+1,nalayer[nore],irnola[nore],selayer[nore]
								,futosa[nore],printy[nore]);
					}					
				}  							  
			}
			pw.close();
			// norep counts the records written; with no layer records it stays 0.
			norep = nore+1;
		} 

		catch(FileNotFoundException e) {System.out.println("ファイルがありません(LAYER)");}
		catch(IOException e) {System.out.println("入出力エラーです(LAYER)");
		}
	}
	//文字スタイルの抽出
	public void styleExtraction () 
	{
		int nore, kosu, i, ltno1=0, ltno2=0;
		String filename;
		OutputStreamWriter out;
		PrintWriter pw;
		FileOutputStream fos;

		try {
			filename = pathn + "0_文字スタイル.csv";
			fos = new FileOutputStream(filename);
			out = new OutputStreamWriter (fos,"SJIS");		
			pw = new PrintWriter(out);

			nore = -1;
			pw.printf("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s%n","No",
					"文字スタイル名","文字の高さ","幅係数","傾斜角度","最後の高さ"
					,"1フォント名","2フォント名","TrueType","左記フラグ");
			pw.printf("%s,%d,%d,%d,%d,%d,%d,%d,%d,%d%n","G-code",2,40,41,50,42
					,3,4,1000,1071);

			/*STYLEの検索 */
			for (i = 0; i < noca; i++) 
			{
				// The same range search as for LAYER, over STYLE lines; ltno1 lands 4 lines before
				// the first STYLE and ltno2 just past the "  0" that ends the last record.
				if (line1[i].length() == 5)
				{
					if (line1[i].substring(0 , 5).equals("STYLE")) 
					{   	/* STYLEの始まりと終わりの行を求める。*/
						if (ltno1 == 0) ltno1 = i - 4;
						do {
							i++;								
							if (line1[i].length() == 3)
							{
								msg = line1[i].substring(0 , 3);
								ltno2 = i + 1;
							}
						} while (!msg.equals("  0"));
					}
				}
			}

			// STYLEの抽出取り込み本体				
			kosu = grcodeS.length;

			for (i = ltno1; i < ltno2; i++) 
			{								
				// Records start at AcDbTextStyleTableRecord lines inside that range; nore indexes
				// s2, s3, s4, s1000 and i1071, which each hold 20 styles.
				if (line1[i].length() == nsecti[5])
				{						
					if (line1[i].substring(0 , nsecti[5]).equals(secti[5])) 
					{
						nore++;	
						// A style with no code 1000 or 1071 prints null and 0, not the previous file's.
						s1000[nore] = null;
						i1071[nore] = 0;
						do {
							i++;
							if (line1[i].length() == 3)
							{
								msg = line1[i].substring(0 , 3);								

								for (int l = 0; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodeS[l])) 
									{
										if (l == 0)
										{/* 2 フォント名 */
											i++;
											// An empty name or font field is stored as nullname.
											if (line1[i].length() == 0) 
											{
												s2[nore] = nullname;  
											} else s2[nore] = line1[i];
										} else 
											if (l == 1) 
											{  /* 40 文字の高さ */
												i++;
												d40[nore] = Double.parseDouble(line1[i]);
											} else if (l == 2) 
											{  /* 41 W係数 */
												i++;
												d41[nore] = Double.parseDouble(line1[i]);
											} else if (l == 3) 
											{  /* 50 傾斜角 */
												i++;
												d50[nore] = Double.parseDouble(line1[i]);
											} else if (l == 4) 
											{  /* 42 文字の幅 */
												i++;
												d42[nore] = Double.parseDouble(line1[i]);																			
											} else if (l == 5) 
											{/* 3 メインフォントファイル名 */
												i++;
												if (line1[i].length() == 0) 
												{
													s3[nore] = nullname;  
												} else s3[nore] = line1[i];	
											} else if (l == 6) 
											{/* 4 平均フォントファイル名 */
												i++;
												if (line1[i].length() == 0) 
												{
													s4[nore] = nullname;  
												} else s4[nore] = line1[i];	
											} 								
									}
								}
							}

							// Codes 1000 and 1071 are four characters long, so they are tested in
							// this second pass starting at index 7; this pass also overwrites msg,
							// and the loop stops only when msg is the three-character "  0".
							if (line1[i].length() == 4)
							{
								msg = line1[i].substring(0 , 4);
								for (int l = 7; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodeS[l])) 
									{
										if (l == 7)
										{/* 1000 TrueType */
											i++;
											if (line1[i].length() == 0) 
											{
												s1000[nore] = nullname;  
											} else s1000[nore] = line1[i];											
										} else if(l == 8) 
										{/* 1071 精度 */
											i++;
											// Parsed as double and cut to int, like the integer
											// codes in the other extractors.
											i1071[nore] = (int)Double.parseDouble(line1[i]);
										} 	
									}							 	
								}
							}	
						} while (!msg.equals("  0")); 						
					}					
				}				
			}			
			// nores counts the style records; the rows below are written after all records are
			// read, unlike layerExtraction, which writes each record as it finishes.
			nores = nore + 1;
			// 文字スタイルの取り込みの結果			
			for (i = 0; i < nores; i++) 
				pw.printf("%d,%s,%f,%f,%f,%f,%s,%s,%s,%d%n",(i+1),s2[i],d40[i],d41[i],d50[i]
						,d42[i],s3[i],s4[i],s1000[i],i1071[i]);
			pw.close();

		} 

		catch(FileNotFoundException e) {System.out.println("ファイルがありません(文字スタイル)");}
		catch(IOException e) {System.out.println("入出力エラーです(文字スタイル)");
		}
	}

	//線分の抽出
	public void AcDbLine () 
	{
		int nore, nos, kosu, i;  /*nore:サブクラスの順番、kosu:最大コード数、
			nos:抜き出す機能の順番 */
		String filename;
		OutputStreamWriter out;
		PrintWriter pw;
		FileOutputStream fos;
		nos = 0;  //線番号

		// The CSV name comes from koumk[nos], so nos ties this method to its output name, its
		// kubet entity name and its nkubet length.
		filename = pathn + koumk[nos] + ".csv";

		try { 		// CVSファイルの準備
			fos = new FileOutputStream(filename); 	//ライン
			out = new OutputStreamWriter (fos,"SJIS");		
			pw = new PrintWriter(out);

			nore = -1;
			kosu = grcodeL.length;  // LINEのコード数
			//項目名
			pw.printf("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s%n","No","始点x","y","z"
					,"終点x","y","z","線太さ","色番号","線種名","レイヤー名");
			//コード番号
			pw.printf("%s,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d%n","G-code",10,20,30,11,21,31
					,370,62,6,8);

			// Entities are searched only between entino and objeno; each LINE line starts a record
			// indexed by nore, and its codes are read until a "  0" code ends it.
			for (i = entino; i < objeno; i++) 
			{	// LINEの取り込み本体				
				if (line1[i].length() == nkubet[nos])
				{						
					if (line1[i].substring(0 , nkubet[nos]).equals(kubet[nos]))  
					{
						nore++;
						// The loop stops only when msg is "  0" and the current line is three
						// characters long, so a "  0" left in msg from an earlier record cannot
						// end this one while i sits on a longer line.
						do {
							i++;
							if (line1[i].length() == 3) 
							{
								msg = line1[i].substring(0 , 3);
								for (int l = 0; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodeL[l])) 
									{
										if (l == 0)  // レイヤー名
										{
											i++;
											nalayer0[nore] = line1[i];
										} else if(l == 1) // 線種名
										{
											i++;
											selayer0[nore] = line1[i].toUpperCase();
										} else if(l == 2) // 色 
										{
											i++;
											irnola0[nore] = (int)Double.parseDouble(line1[i]);
										} else if(l == 3) // 太さ
										{
											i++;
											i370[nore] = (int)Double.parseDouble(line1[i]);
										} else if(l == 4) // 始点座標x
										{
											i++;
											x1[nore] = Double.parseDouble(line1[i]);
										} else if(l == 5) // 始点座標y
										{
											i++;
											y1[nore] = Double.parseDouble(line1[i]);
										} else if(l == 6) // 始点座標z
										{
											i++;
											z1[nore] = Double.parseDouble(line1[i]);
										} else if(l == 7) // 終点座標x
										{
											i++;
											x2[nore] = Double.parseDouble(line1[i]);
										} else if(l == 8) // 終点座標y
										{
											i++;
											y2[nore] = Double.parseDouble(line1[i]);
										} else if(l == 9) // 終点座標z
										{
											i++;
											z2[nore] = Double.parseDouble(line1[i]);
											break;
										}	
									}
								}									
							}
						} while (!msg.equals("  0") || line1[i].length() != 3);
					}					
				}  							  
			}

			/* ソート、決定されたレイヤー名の順序にしたがって線分データをソートする */
			//レイヤー順にCSVに保存
			for (int l = 0; l< norep; l++) 
				//レイヤー
			{
				// Rows go out grouped by layer in layer-table order, then in file order within a
				// layer; No is the entity's position among LINE records, so the numbers can jump.
				// With layers A and B and lines on B, A and B, the rows are 2 under A, then 1 and
				// 3 under B, and a line whose layer is in no table entry is left out.
				for (i=0; i<nore+1; i++) 
					//線分
				{
					// Entity layers still "null" from memor match only a layer that is actually
					// named null, so records with no code 8 are not written.
					if (nalayer[l].equals(nalayer0[i])) 
					{
						pw.printf("%d,%f,%f,%f,%f,%f,%f,%d,%d,%s,%s%n",(i+1),x1[i],y1[i],z1[i]
								,x2[i],y2[i],z2[i],i370[i],irnola0[i],selayer0[i],nalayer0[i]);
					}
				}
			}

			pw.close();
		} 
		catch(FileNotFoundException e) {System.out.println("ファイルがありません(線分)");
		} catch(IOException e) {System.out.println("入出力エラーです(線分)");}
	}

	//ポリラインの抽出
	public void AcDbPolyline () 
	{
		int nore, nos, kosu, i, k;  /*nore:サブクラスの順番、kosu:最大コード数、
			nos:抜き出す機能の順番 */
		String filename;
		OutputStreamWriter out;
		PrintWriter pw;
		FileOutputStream fos;
		nos = 1;  //ポリラインのNO

		filename = pathn + koumk[nos] + ".csv";
		try { 		// CVSファイルの準備
			fos = new FileOutputStream(filename); 	//ポリライン
			out = new OutputStreamWriter (fos,"SJIS");		
			pw = new PrintWriter(out);

			nore = -1;
			kosu = grcodeP.length;  // ポリラインのコード数			

			// Unlike the other extractors, rows are written while reading, in file order, with no
			// layer grouping and no header rows; each polyline gets one summary row and then one
			// row per vertex.
			for (i = entino; i < objeno; i++) 
				// ポリラインの取り込み本体				
			{										
				if (line1[i].length() == nkubet[nos])
				{						
					if (line1[i].substring(0 , nkubet[nos]).equals(kubet[nos]))  
					{
						nore++;
						// k is the index of the last stored vertex; it starts at -1 so the first
						// code 10 fills slot 0.
						k = -1;	
						do {
							i++;
							if (line1[i].length() == 3) 
							{
								msg = line1[i].substring(0 , 3);
								for (int l = 0; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodeP[l])) 
									{
										if (l == 0)  
											// レイヤー名
										{
											i++;
											nalayer0[nore] = line1[i];
										} 
										else if(l == 1) 
											// 線種名
										{
											i++;
											selayer0[nore] = line1[i].toUpperCase();
										} 
										else if(l == 2) 
											// 色 
										{
											i++;
											irnola0[nore] = (int)Double.parseDouble(line1[i]);
										}
										else if(l == 3) 
											// 太さ
										{
											i++;
											i370[nore] = (int)Double.parseDouble(line1[i]);
										}
										else if(l == 4) 
											// 頂点の個数
										{
											i++;
											// Code 90 replaces this polyline's rows with arrays of
											// exactly that many vertices, so it has to come before
											// the first code 10.
											pkous[nore] = (int)Double.parseDouble(line1[i]);
											x3[nore] = new double[pkous[nore]];
											y3[nore] = new double[pkous[nore]];
										} 
										else if(l == 5) 
											// 終端部処理フラグ
										{
											i++;
											tojik[nore] = (int)Double.parseDouble(line1[i]);
											// The summary row is printed when code 70 is read, so
											// it shows only the values read before it, and its
											// column labels follow the values in the same row; a
											// polyline with 90 = 4 and 70 = 1 gives 1,4,1 and so
											// on, then No,頂点の個数 and the other labels.
											pw.printf("%d,%d,%d,%d,%d,%s,%s,%s,%s,%s,%s,%s,%s,%s%n"
													,(nore+1),pkous[nore],tojik[nore],i370[nore]
															,irnola0[nore],selayer0[nore],nalayer0[nore]
																	,"No","頂点の個数","終端部処理フラグ","線太さ"
																			,"色番号","線種名","レイヤー名");
										} 
										else if(l == 6) 
											// 座標x
										{
											i++;
											k++;  //ポリライン頂点数累計
											x3[nore][k] = Double.parseDouble(line1[i]);
										} 
										else if(l == 7) 
											// 座標y	
										{
											i++;
											// y is stored in the slot of the x read last, so each
											// code 20 has to follow its own code 10.
											y3[nore][k] = Double.parseDouble(line1[i]);
											// Only the first vertex row carries the trailing
											// labels for the vertex columns.
											if(k == 0){
												pw.printf("%d,%f,%f,%s%n",(k+1),x3[nore][k],y3[nore][k]
														,",,,,i,頂点の座標x,y");
											} else {
												pw.printf("%d,%f,%f%n",(k+1),x3[nore][k],y3[nore][k]);											
											}
										}
									}
								}									
							}
						}						
						while (!msg.equals("  0") || line1[i].length() != 3);
					}					
				}  							  
			}			
			pw.close();
		} 
		catch(FileNotFoundException e) {System.out.println("ファイルがありません(ポリライン)");
		} catch(IOException e) {System.out.println("入出力エラーです(ポリライン)");}
	}

	//円・円弧の抽出
	public void AcDbCircle () 
	{
		int nore, nos, kosu, i;  /*nore:サブクラスの順番、kosu:最大コード数、
			nos:抜き出す機能の順番 */
		String filename;
		OutputStreamWriter out;
		PrintWriter pw;
		FileOutputStream fos;
		nos = 2;

		filename = pathn + koumk[nos] + ".csv";
		try { 		// CVSファイルの準備
			fos = new FileOutputStream(filename); 	// 円・円弧
			out = new OutputStreamWriter (fos,"SJIS");		
			pw = new PrintWriter(out);

			nore = -1;
			kosu = grcodeC.length;  // 円・円弧のコード数
			//項目名
			pw.printf("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s%n","No"
					,"中心x","y","z","半径","始点角度","終点角度","線太さ","色番号","線種名","レイヤー名");
			//コード番号
			pw.printf("%s,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d%n","G-code"
					,10,20,30,40,50,51,370,62,6,8);

			for (i = entino; i < objeno; i++) 
				// 円・円弧の取り込み本体				
			{										
				// CIRCLE and ARC are each tested with their own length from nkubet, and both count
				// in the same nore sequence and go into one CSV.
				if (line1[i].length() == nkubet[nos] && line1[i].substring(0 , nkubet[nos]).equals(kubet[nos])	
						|| line1[i].length() == nkubet[7] && line1[i].substring(0 , nkubet[7]).equals(kubet[7])) 
				{		/* 取り込む対象に円弧(ARC)も含める。*/			

					{
						nore++;
						do {
							i++;
							if (line1[i].length() == 3) 
							{
								msg = line1[i].substring(0 , 3);
								for (int l = 0; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodeC[l])) 
									{
										if (l == 0)  
											// レイヤー名
										{
											i++;
											nalayer0[nore] = line1[i];
										} 
										else if(l == 1) 
											// 線種名
										{
											i++;
											selayer0[nore] = line1[i].toUpperCase();
										} 
										else if(l == 2) 
											// 色 
										{
											i++;
											irnola0[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 3) 
											//線太さ mm
										{
											i++;
											i370[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 4) 
											// 中心座標x
										{
											i++;
											x1[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 5) 
											// 中心座標y
										{
											i++;
											y1[nore] = Double.parseDouble(line1[i]);
										}
										else if(l == 6) 
											// 中心座標z
										{
											i++;
											z1[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 7) 
											// 半径
										{
											i++;
											d40[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 8) 
											// 始点角度
										{
											i++;
											d50[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 9) 
											// 終点角度
										{
											i++;
											// A CIRCLE record has no codes 50 and 51 in DXF, so
											// its row shows the 0 that memor left in d50 and d51;
											// an ARC from 0 to 90 shows 0.000000 and 90.000000.
											d51[nore] = Double.parseDouble(line1[i]);
											break;
										}	
									}
								}									
							}
						} while (!msg.equals("  0") || line1[i].length() != 3);
					}					
				}  							  
			}

			//レイヤー順にCSVに保存
			for (int l = 0; l< norep; l++) 
				//レイヤー
			{
				for (i=0; i<nore+1; i++) 
					//円・円弧
				{
					if (nalayer[l].equals(nalayer0[i])) 
					{
						// %f prints six decimals, so a radius of 2.5 appears as 2.500000.
						pw.printf("%d,%f,%f,%f,%f,%f,%f,%d,%d,%s,%s%n"
								,(i+1),x1[i],y1[i],z1[i],d40[i],d50[i],d51[i],i370[i],irnola0[i],selayer0[i]
										,nalayer0[i]);
					}
				}
			}

			pw.close();
		} 
		catch(FileNotFoundException e) {System.out.println("ファイルがありません(円・円弧)");
		} catch(IOException e) {System.out.println("入出力エラーです(円・円弧)");}
	}

	//テキストの抽出
	public void AcDbText () 
	{
		int nore, nos, kosu, i;  /*nore:サブクラスの順番、kosu:最大コード数、
			nos:抜き出す機能の順番 */
		String filename;
		OutputStreamWriter out;
		PrintWriter pw;
		FileOutputStream fos;
		nos = 3;

		filename = pathn + koumk[nos] + ".csv";
		try { 		// CVSファイルの準備
			fos = new FileOutputStream(filename); 	//テキスト
			out = new OutputStreamWriter (fos,"SJIS");		
			pw = new PrintWriter(out);

			nore = -1;
			kosu = grcodeT.length;  // テキストのコード数
			//項目名
			pw.printf("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s%n"
					,"No","ダミーx","y","z"
					,"高さ","文字列","回転角度","幅係数"
					,"傾斜角度","スタイル","横72","基準座標x","y","z","縦73"
					,"線太さ","色番号","線種名","レイヤー名");
			//コード番号
			pw.printf("%s,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d%n"
					,"G-code",10,20,30,40,1,50,41
					,51,7,72,11,21,31,73,370,62,6,8);

			// Codes are read into the shared arrays in grcodeT order; code 10 goes to x1, y1 and
			// z1, and code 11 to x2, y2 and z2, which fill the ダミー and 基準座標 columns of the CSV.
			for (i = entino; i < objeno; i++) 
				// テキストの取り込み本体				
			{										
				if (line1[i].length() == nkubet[nos])
				{						
					if (line1[i].substring(0 , nkubet[nos]).equals(kubet[nos]))  
					{
						nore++;
						do {
							i++;
							if (line1[i].length() == 3) 
							{
								msg = line1[i].substring(0 , 3);
								for (int l = 0; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodeT[l])) 
									{
										if (l == 0)  
											// レイヤー名
										{
											i++;
											nalayer0[nore] = line1[i];
										} 
										else if(l == 1) 
											// 線種名
										{
											i++;
											selayer0[nore] = line1[i].toUpperCase();
										} 
										else if(l == 2) 
											// 色 
										{
											i++;
											irnola0[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 3) 
											// 太さ
										{
											i++;
											i370[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 4) 
											// ダミー座標x
										{
											i++;
											x1[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 5) 
											// ダミー座標y
										{
											i++;
											y1[nore] = Double.parseDouble(line1[i]);
										}
										else if(l == 6) 
											// ダミー座標z
										{
											i++;
											z1[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 7) 
											// 高さ
										{
											i++;
											d40[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 8) 
											// 文字列
										{
											i++;
											s1[nore] = line1[i];
										} 
										else if(l == 9) 
											// 回転角度
										{
											i++;
											d50[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 10) 
											// 幅係数
										{
											i++;
											d41[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 11) 
											// 傾斜角度
										{
											i++;
											d51[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 12) 
											// スタイル
										{
											i++;
											s7[nore] = line1[i];
										} 
										else if(l == 13) 
											// 横72
										{
											i++;
											i72[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 14) 
											// 基準座標x
										{
											i++;
											x2[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 15) 
											// y
										{
											i++;
											y2[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 16) 
											// z
										{
											i++;
											z2[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 17) 
											// 縦73
										{
											i++;
											i73[nore] = (int)Double.parseDouble(line1[i]);
											break;
										}	
									}
								}									
							}
						} while (!msg.equals("  0") || line1[i].length() != 3);
					}					
				}  							  
			}

			//レイヤー順にCSVに保存
			for (int l = 0; l< norep; l++) 
				//レイヤー
			{
				for (i=0; i<nore+1; i++) 
					//テキスト
				{
					if (nalayer[l].equals(nalayer0[i])) 
					{
						// The text is wrapped in double quotes and each quote inside it doubled,
						// so commas in the text stay in one CSV field: 5"x3 becomes "5""x3".
						pw.printf("%d,%f,%f,%f,%f,\"%s\",%f,%f,%f,%s,%d,%f,%f,%f,%d,%d,%d,%s,%s%n"
								,(i+1),x1[i],y1[i],z1[i],d40[i],s1[i].replace("\"", "\"\""),d50[i],d41[i],d51[i],s7[i]
										,i72[i],x2[i],y2[i],z2[i],i73[i],i370[i],irnola0[i]
												,selayer0[i],nalayer0[i]);
					}
				}
			}

			pw.close();	
		} 
		catch(FileNotFoundException e) {System.out.println("ファイルがありません(テキスト)");
		} catch(IOException e) {System.out.println("入出力エラーです(テキスト)");}
	}

	//マルチテキストの抽出
	public void AcDbMText () 
	{
		int nore, nos, kosu, i;  /*nore:サブクラスの順番、kosu:最大コード数、
			nos:抜き出す機能の順番 */
		String filename;
		OutputStreamWriter out;
		PrintWriter pw;
		FileOutputStream fos;
		nos = 4;

		filename = pathn + koumk[nos] + ".csv";
		try { 		// CVSファイルの準備
			fos = new FileOutputStream(filename); 	//マルチテキスト
			out = new OutputStreamWriter (fos,"SJIS");		
			pw = new PrintWriter(out);

			nore = -1;
			kosu = grcodeM.length;  // マルチテキストのコード数
			//項目名
			pw.printf("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s%n"
					,"No","基準座標x","y","z"
					,"高さ","回転角度","矩形幅","B回転角度","アタッチされる点","描画方向"
					,"文字列","文字スタイル","ベクトルx","y","z","行間スタイル","行間係数","線太さ","色番号"
					,"線種名","レイヤー名");
			//コード番号
			pw.printf("%s,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d%n"
					,"G-code",10,20,30,40,50,41,46
					,71,72,1,7,11,21,31,73,44,370,62,6,8);
			// The same scan as AcDbText, over MTEXT records; codes 44 and 46 fill d44 and d46,
			// which no other extractor writes.
			for (i = entino; i < objeno; i++) 
				// マルチテキストの取り込み本体				
			{										
				if (line1[i].length() == nkubet[nos])
				{						
					if (line1[i].substring(0 , nkubet[nos]).equals(kubet[nos]))  
					{
						nore++;
						do {
							i++;
							if (line1[i].length() == 3) 
							{
								msg = line1[i].substring(0 , 3);
								for (int l = 0; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodeM[l])) 
									{
										if (l == 0)  
											// レイヤー名
										{
											i++;
											nalayer0[nore] = line1[i];
										} 
										else if(l == 1) 
											// 線種名
										{
											i++;
											selayer0[nore] = line1[i].toUpperCase();
										} 
										else if(l == 2) 
											// 色 
										{
											i++;
											irnola0[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 3) 
											// 太さ
										{
											i++;
											i370[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 4) 
											// 基準座標x
										{
											i++;
											x1[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 5) 
											// y
										{
											i++;
											y1[nore] = Double.parseDouble(line1[i]);
										}
										else if(l == 6) 
											// z
										{
											i++;
											z1[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 7) 
											// 高さ
										{
											i++;
											d40[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 8) 
											// 回転角度
										{
											i++;
											d50[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 9) 
											// 矩形幅
										{
											i++;
											d41[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 10) 
											// B回転角度
										{
											i++;
											d46[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 11) 
											// アタッチされる点
										{
											i++;
											i71[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 12) 
											// 描画方向
										{
											i++;
											i72[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 13) 
											// 文字列
										{
											i++;
											s1[nore] = line1[i];
										} 
										else if(l == 14) 
											// 文字スタイル
										{
											i++;
											s7[nore] = line1[i];
										} 
										else if(l == 15) 
											// ベクトルx
										{
											i++;
											x2[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 16) 
											// ベクトルy
										{
											i++;
											y2[nore] = Double.parseDouble(line1[i]);
										}
										else if(l == 17)  
											// ベクトルz
										{
											i++;
											z2[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 18) 
											// 行間スタイル
										{
											i++;
											i73[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 19) 
											// 行間係数
										{
											i++;
											d44[nore] = Double.parseDouble(line1[i]);
											break;
										}	
									}
								}									
							}
						} while (!msg.equals("  0") || line1[i].length() != 3);
					}					
				}  							  
			}

			//レイヤー順にCSVに保存
			for (int l = 0; l< norep; l++) 
				//レイヤー
			{
				for (i=0; i<nore+1; i++) 
					//マルチテキスト
				{
					if (nalayer[l].equals(nalayer0[i])) 
					{
						// The text field is quoted the same way as in AcDbText; the style name and
						// other string fields are written unquoted.
						pw.printf("%d,%f,%f,%f,%f,%f,%f,%f,%d,%d,\"%s\",%s,%f,%f,%f,%d,%f,%d,%d,%s,%s%n"
								,(i+1),x1[i],y1[i],z1[i],d40[i],d50[i],d41[i],d46[i],i71[i],i72[i]
										,s1[i].replace("\"", "\"\""),s7[i],x2[i],y2[i],z2[i],i73[i],d44[i],i370[i],irnola0[i]
												,selayer0[i],nalayer0[i]);
					}
				}
			}
			pw.close();	
		} 
		catch(FileNotFoundException e) {System.out.println("ファイルがありません(マルチテキスト)");
		} catch(IOException e) {System.out.println("入出力エラーです(マルチテキスト)");}
	}

	//点の抽出
	public void AcDbPoint () 
	{
		int nore, nos, kosu, i;  /*nore:サブクラスの順番、kosu:最大コード数、
			nos:抜き出す機能の順番 */
		String filename;
		OutputStreamWriter out;
		PrintWriter pw;
		FileOutputStream fos;
		nos = 5;

		filename = pathn + koumk[nos] + ".csv";
		try { 		// CVSファイルの準備
			fos = new FileOutputStream(filename); 	//点
			out = new OutputStreamWriter (fos,"SJIS");		
			pw = new PrintWriter(out);
			nore = -1;
			kosu = grcodePO.length;  // 点のコード数
			//項目名
			pw.printf("%s,%s,%s,%s,%s,%s,%s,%s%n"
					,"No","中心x","y","z","線太さ","色番号","線種名","レイヤー名");
			//コード番号
			pw.printf("%s,%d,%d,%d,%d,%d,%d,%d%n"
					,"G-code",10,20,30,370,62,6,8);
			// Points need only the position codes; the break after code 30 ends the code search
			// for that line, not the record, which still runs to the next "  0".
			for (i = entino; i < objeno; i++) 
				// 点の取り込み本体				
			{										
				if (line1[i].length() == nkubet[nos])
				{						
					if (line1[i].substring(0 , nkubet[nos]).equals(kubet[nos]))  
					{
						nore++;
						do {
							i++;
							if (line1[i].length() == 3) 
							{
								msg = line1[i].substring(0 , 3);
								for (int l = 0; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodePO[l])) 
									{
										if (l == 0)  
											// レイヤー名
										{
											i++;
											nalayer0[nore] = line1[i];
										} 
										else if(l == 1) 
											// 線種名
										{
											i++;
											selayer0[nore] = line1[i].toUpperCase();
										} 
										else if(l == 2) 
											// 色 
										{
											i++;
											irnola0[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 3) 
											// 太さ
										{
											i++;
											i370[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 4) 
											// 中心座標x
										{
											i++;
											x1[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 5) 
											// 中心座標y
										{
											i++;
											y1[nore] = Double.parseDouble(line1[i]);
										}
										else if(l == 6) 
											// 中心座標z
										{
											i++;
											z1[nore] = Double.parseDouble(line1[i]);
											break;
										}	
									}
								}									
							}
						} while (!msg.equals("  0") || line1[i].length() != 3);
					}					
				}  							  
			}

			//レイヤー順にCSVに保存
			for (int l = 0; l< norep; l++) 
				//レイヤー
			{
				for (i=0; i<nore+1; i++) 
					//点
				{
					if (nalayer[l].equals(nalayer0[i])) 
					{
						pw.printf("%d,%f,%f,%f,%d,%d,%s,%s%n"
								,(i+1),x1[i],y1[i],z1[i],i370[i],irnola0[i]
										,selayer0[i],nalayer0[i]);
					}
				}
			}

			pw.close();	
		} 
		catch(FileNotFoundException e) {System.out.println("ファイルがありません(点)");
		} catch(IOException e) {System.out.println("入出力エラーです(点)");}
	}

	//楕円の抽出
	public void AcDbEllipse () 
	{
		int nore, nos, kosu, i;  /*nore:サブクラスの順番、kosu:最大コード数、
			nos:抜き出す機能の順番 */
		String filename;
		OutputStreamWriter out;
		PrintWriter pw;
		FileOutputStream fos;
		nos = 6;

		filename = pathn + koumk[nos] + ".csv";
		try { 		// CVSファイルの準備
			fos = new FileOutputStream(filename); 	//楕円
			out = new OutputStreamWriter (fos,"SJIS");		
			pw = new PrintWriter(out);
			nore = -1;
			kosu = grcodeEl.length;  // 楕円のコード数
			//項目名
			pw.printf("%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s%n"
					,"No","中心x","y","z","長軸x","y","z","比率","開始角度",
					"終了角度","線太さ","色番号","線種名","レイヤー名");
			//コード番号
			pw.printf("%s,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d,%d%n"
					,"G-code",10,20,30,11,21,31,40,41,42
					,370,62,6,8);
			// Codes 40, 41 and 42 go into d40, d41 and d42, the same arrays styleExtraction and
			// the circle and text extractors fill, which is why memor runs before this method.
			for (i = entino; i < objeno; i++) 
				// 楕円の取り込み本体				
			{										
				if (line1[i].length() == nkubet[nos])
				{						
					if (line1[i].substring(0 , nkubet[nos]).equals(kubet[nos]))  
					{
						nore++;
						do {
							i++;
							if (line1[i].length() == 3) 
							{
								msg = line1[i].substring(0 , 3);
								for (int l = 0; l < kosu; l++) 
								{               	 
									if (msg.equals(grcodeEl[l])) 
									{
										if (l == 0)  
											// レイヤー名
										{
											i++;
											nalayer0[nore] = line1[i];
										} 
										else if(l == 1) 
											// 線種名
										{
											i++;
											selayer0[nore] = line1[i].toUpperCase();
										} 
										else if(l == 2) 
											// 色 
										{
											i++;
											irnola0[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 3) 
											// 太さ
										{
											i++;
											i370[nore] = (int)Double.parseDouble(line1[i]);
										} 
										else if(l == 4) 
											// 中心座標x
										{
											i++;
											x1[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 5) 
											// 中心座標y
										{
											i++;
											y1[nore] = Double.parseDouble(line1[i]);
										}
										else if(l == 6) 
											// 中心座標z
										{
											i++;
											z1[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 7) 
											// 長軸x
										{
											i++;
											x2[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 8) 
											// 長軸y
										{
											i++;
											y2[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 9) 
											// 長軸z
										{
											i++;
											z2[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 10) 
											// 比率
										{
											i++;
											d40[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 11) 
											// 開始角度
										{
											i++;
											d41[nore] = Double.parseDouble(line1[i]);
										} 
										else if(l == 12) 
											// 終了角度
										{
											i++;
											d42[nore] = Double.parseDouble(line1[i]);
											break;
										}	
									}
								}									
							}
						} while (!msg.equals("  0")|| line1[i].length() != 3);
					}					
				}  							  
			}

			//レイヤー順にCSVに保存
			for (int l = 0; l< norep; l++) 
				//レイヤー
			{
				for (i=0; i<nore+1; i++) 
					//楕円
				{
					if (nalayer[l].equals(nalayer0[i])) 
					{
						pw.printf("%d,%f,%f,%f,%f,%f,%f,%f,%f,%f,%d,%d,%s,%s%n"
								,(i+1),x1[i],y1[i],z1[i],x2[i],y2[i],z2[i],d40[i],d41[i],
								d42[i],i370[i],irnola0[i],selayer0[i],nalayer0[i]);
					}
				}
			}
			pw.close();	
		} 
		catch(FileNotFoundException e) {System.out.println("ファイルがありません(楕円)");
		} catch(IOException e) {System.out.println("入出力エラーです(楕円)");}
	}
	// 抽出前のメモリー初期化
	public void memor ()
	{
		int l, i;

		// Resets every slot of the 100000-entry arrays, not only those the last extractor used;
		// strings go back to "null" so the later equals and replace calls always get a string.
		for (l = 0; l < 100000; l++)
		{
			nalayer0[l] = "null";
			selayer0[l] = "null";					
			irnola0[l] = 0;
			s1[l] = "null";
			s7[l] = "null";
			d40[l] = 0.0;
			d41[l] = 0.0;
			d42[l] = 0.0;
			d44[l] = 0.0;
			d46[l] = 0.0;
			d50[l] = 0.0;
			d51[l] = 0.0;
			i370[l] = 0;
			i71[l] = 0;
			i72[l] = 0;
			i73[l] = 0;
		}

		for (l = 0; l < 50000; l++)
		{
			pkous[l] = 0;
			tojik[l] = 0;
			x1[l] = 0.0;
			y1[l] = 0.0;
			z1[l] = 0.0;
			x2[l] = 0.0;
			y2[l] = 0.0;
			z2[l] = 0.0;
		}

		// Zeroes the vertex rows in place; their lengths stay what code 90 last set until a later
		// polyline at the same index sizes them again.
		for (l = 0; l < 50000; l++)
		{
			for (i = 0; i < x3[l].length; i++)
			{
				x3[l][i] = 0.0;
				y3[l][i] = 0.0;
			}
		}

	}
}
