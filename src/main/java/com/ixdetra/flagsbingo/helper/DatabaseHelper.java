package com.ixdetra.flagsbingo.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixdetra.flagsbingo.vo.FlagVo;
import com.ixdetra.flagsbingo.vo.ScoreVo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

/**
 * Static access to one shared database file copied from assets. LANG selects which NATION_ table
 * every flag query uses.
 */
public class DatabaseHelper {
  /**
   * Concatenated directly into table names, so every value needs a matching NATION_<LANG> table.
   */
  private static String LANG = "EN";
  public static String dbFilePath = "/data/data/com.ixdetra.flagsbingo/database/";
  public static String dbFileName = "flags.sqlite";

  private static SQLiteDatabase db;
  
  
  /**
   * @desc: DBO
   */
  public static SQLiteDatabase getDatabase() {
    // Reopens if the handle is missing or closed. Returns null when opening fails, so callers'
    // queries throw and land in their catch blocks.
    if(db == null || !db.isOpen()) {
      try {
        db = SQLiteDatabase.openDatabase(dbFilePath + dbFileName, null, SQLiteDatabase.OPEN_READWRITE);
      }catch(Exception e) {
        e.printStackTrace();
        db = null;
      }
    }
    return db;
  }//end func
  
  /**
   * @desc: 언어 옵션 저장!
   */
  public static void setLang(String lang) {
    //테이블이 없다면 ENGLISH로 설정!
    LANG = lang;
    if(!isExistTable()) LANG = "EN";
    
  }//end func
  public static String getLang() {
    return LANG;
  } //end func
  
  /**
   * True only when LANG is "TR".
   */
  public static boolean isBlockWiki() {
    try {
      if("TR".equals(LANG)) return true;
    }catch(Exception ex) {}
    
    return false;
  }//end func

  /**
   * @desc: Assets DB를 내부스토리지에 복사한다.
   */
  public static void createDatabase(Context context) {
    BufferedInputStream in = null;
    
    FileOutputStream out = null;
    try {
      File folder = new File(dbFilePath);
      File file = new File(dbFilePath + dbFileName); //전체 경로를 포함하는 이름을 사용해야 한다!!
      // The copy happens only when the file is absent. An existing file is never overwritten by
      // the asset.
      if(file.exists()) return; //이미 DB가 복사되어 있다면 종료!
      
      //데이터베이스 저장 폴더가 없다면 생성!
      if(!folder.exists()) folder.mkdirs();
      
      //sqlite 데이터베이스 파일 생성!
      file.createNewFile();
      
      AssetManager assetManager = context.getResources().getAssets();
      out = new FileOutputStream(file);
      
      //Assets폴더의 DB를 사용해야 하므로 InputStream이용!
      InputStream is = assetManager.open(dbFileName);
      in = new BufferedInputStream(is);
      
      // Transfer bytes from in to out
      byte[] buffer = new byte[1024];
      int len;
      // read() returns -1 at end of stream; the loop also stops on 0.
      while((len = in.read(buffer)) > 0) {
        out.write(buffer, 0, len);
        out.flush();
      }
      
    }catch(Exception e) {
      e.printStackTrace();
      // A half-made file would make later launches skip the copy.
      new File(dbFilePath + dbFileName).delete();
    }finally {
      try{if(in != null) in.close();}catch(Exception ex) {}
      try{if(out != null) out.close();}catch(Exception ex) {}
    }
  }//end func
  
  public static boolean isExistTable() {
    // -1 means the COUNT query threw, for example because the table or database is missing.
    return getFlagCount() != -1;
  }//end func
  
  /**
   * @desc: 국기 데이터 갯수를 가져온다.
   */
  public static int getFlagCount() {
    // An empty table yields 0, unlike the -1 used for a failed query.
    int result = 0;
    
    String sql = "SELECT COUNT(*) FROM NATION_" + LANG;
    SQLiteDatabase db = getDatabase();
    Cursor cursor = null;
    try {
      cursor = db.rawQuery(sql, null);
      if (cursor.moveToNext()) result = cursor.getInt(0);
      cursor.close();
      
    } catch(Exception e) {
      result = -1;
    }

    return result;
  } //end func
  
  /**
   * @desc: 저장된 국기 데이터 모두 가져오기!
   */
  public static ArrayList<FlagVo> getAllFlagList() {
    ArrayList<FlagVo> result = new ArrayList<FlagVo>();
    
    // Most-missed flags come first, then most-correct, then by local name.
    String sql = "SELECT NAME, NAME_LOC, WIKI_URL, O, X FROM NATION_" + LANG + " ORDER BY X DESC, O DESC, NAME_LOC" ;
    try {
      SQLiteDatabase db = getDatabase();
      Cursor cursor = db.rawQuery(sql, null);
      while (cursor.moveToNext()) {
        int i = 0;
        String name = cursor.getString(i++);
        String nameLoc = cursor.getString(i++);
        String wikiUrl = cursor.getString(i++);
        int o = cursor.getInt(i++);
        int x = cursor.getInt(i++);
        
        result.add(new FlagVo(name, nameLoc, wikiUrl, o, x));
      }
      cursor.close();
    } catch(Exception e) {
      Log.e("ERR", Log.getStackTraceString(e));
    }

    return result;
  } //end func
  
  /**
   * @desc: 무작위로 국기 추출
   */
  public static ArrayList<FlagVo> getRandomFlagList(int count) {
    // Picks count distinct rows without replacement. If count exceeds the row count, nextInt
    // throws on the emptied list and the flags drawn so far are returned.
    ArrayList<FlagVo> result = new ArrayList<FlagVo>();
    
    String sql = "SELECT NAME, NAME_LOC, WIKI_URL FROM NATION_" + LANG ;
    try {
      ArrayList<FlagVo> list = new ArrayList<FlagVo>();
      
      SQLiteDatabase db = getDatabase();
      Cursor cursor = db.rawQuery(sql, null);
      while (cursor.moveToNext()) {
        int i = 0;
        String name = cursor.getString(i++);
        String nameLoc = cursor.getString(i++);
        String wikiUrl = cursor.getString(i++);
        
        list.add(new FlagVo(name, nameLoc, wikiUrl));
      }
      cursor.close();
      
      //count만큼 랜덤하게 추출!!
      for(int i = 0; i < count; i++) {
        //추출 후 제외하기 때문에 매번 사이즈가 달라진다!!
        int random = new Random().nextInt(list.size());
        FlagVo _vo = list.get(random);
        
        //뽑았으므로 리스트에서 제거!!
        list.remove(random);
        
        result.add(_vo);
      } //END for
      
    } catch(Exception e) {
      Log.e("ERR", Log.getStackTraceString(e));
    }
    
    return result;
  } //end func
  
  
  /**
   * @desc: 정답을 제외한 국가 3개를 추출한다.
   */
  public static ArrayList<FlagVo> getQuizList(String answer) {
    ArrayList<FlagVo> result = new ArrayList<FlagVo>();
    
    // Filtering on NAME keeps the answer out, so the three picks never equal it. With fewer than
    // three other rows, the result is shorter.
    String sql = "SELECT NAME, NAME_LOC, WIKI_URL FROM NATION_" + LANG + " WHERE NAME != ?";
    try {
      ArrayList<FlagVo> list = new ArrayList<FlagVo>();
      
      SQLiteDatabase db = getDatabase();
      Cursor cursor = db.rawQuery(sql, new String[]{answer});
      while (cursor.moveToNext()) {
        int i = 0;
        String name = cursor.getString(i++);
        String nameLoc = cursor.getString(i++);
        String wikiUrl = cursor.getString(i++);
        
        list.add(new FlagVo(name, nameLoc, wikiUrl));
      }
      cursor.close();
      
      //3개만큼 랜덤하게 추출!!
      for(int i = 0; i < 3; i++) {
        //추출 후 제외하기 때문에 매번 사이즈가 달라진다!!
        int random = new Random().nextInt(list.size());
        FlagVo _vo = list.get(random);
        
        //뽑았으므로 리스트에서 제거!!
        list.remove(random);
        
        result.add(_vo);
      } //END for
      
    } catch(Exception e) {
      Log.e("ERR", Log.getStackTraceString(e));
    }
    
    return result;
  } //end func

  /**
   * @desc: 국기 정답 저장!
   */
  public static void setO (String name) {
    // If no row has this NAME, nothing changes.
    String sql = "UPDATE NATION_" + LANG + " SET O = O + 1 WHERE NAME = ?";
    
    try {
      SQLiteDatabase db = getDatabase();
      db.execSQL(sql, new Object[]{name});
    } catch(Exception e) {
      Log.e("ERR", Log.getStackTraceString(e)); 
    }
  } //end func
  
  /**
   * @desc: 정답을 국기 오답 저장!
   */
  public static void setX (String name) {
    String sql = "UPDATE NATION_" + LANG + " SET X = X + 1 WHERE NAME = ?";
    
    try {
      SQLiteDatabase db = getDatabase();
      db.execSQL(sql, new Object[]{name});
    } catch(Exception e) {
      Log.e("ERR", Log.getStackTraceString(e)); 
    }
  } //end func
  
  /**
   * @desc: 플레이 시간(점수) 저장하기!
   */
  public static void setScore (double score) {
    // Date and time are stored as separate UTC strings, and the score is written as a plain
    // double.
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
    sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
    
    String sql = "INSERT INTO SCORE_BOARD VALUES ('" + sdf.format(calendar.getTime()) + "', '" + sdf2.format(calendar.getTime()) + "', " + score + ")";
    
    try {
      SQLiteDatabase db = getDatabase();
      db.execSQL(sql);
    } catch(Exception e) {
      Log.e("ERR", Log.getStackTraceString(e)); 
    }
  } //end func
  
  /**
   * @desc: TOP100 점수 리스트 가져오기!
   */
  public static ArrayList<ScoreVo> getScore100List() {
    ArrayList<ScoreVo> result = new ArrayList<>();
    
    //DB의 날짜, 시간은 UTC 기준으로 저장되어 있다!
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
    
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    sdf2.setTimeZone(TimeZone.getDefault());
    SimpleDateFormat sdf3 = new SimpleDateFormat("HH:mm");
    sdf3.setTimeZone(TimeZone.getDefault());
    String dateText;
    try {
      // A lower score ranks higher. Ranks start at 1 in row order.
      String sql = "SELECT DATE, TIME, SCORE FROM SCORE_BOARD ORDER BY SCORE ASC LIMIT 100";
      SQLiteDatabase db = getDatabase();
      Cursor cursor = db.rawQuery(sql, null);
      while (cursor.moveToNext()) {
        int i = 0;
        int rank = result.size() + 1;
        String date = cursor.getString(i++);
        String time = cursor.getString(i++);
        double score = cursor.getDouble(i++);
        //날짜, 시간을 합쳐서 문장으로 만든 후 다시 DATE객체로 만들어서 CLIENT시스템의 타임존으로 시간을 맞춘다!!!!
        dateText = sdf.format(sdf.parse(date + " " + time));
        result.add(new ScoreVo(rank, sdf2.format(sdf.parse(dateText)), sdf3.format(sdf.parse(dateText)), score));
      }
      cursor.close();
    } catch(Exception e) {
      Log.e("ERR", Log.getStackTraceString(e));
    }

    return result;
  } //end func
  
  

}
