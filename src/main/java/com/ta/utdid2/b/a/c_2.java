package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f;

import java.io.File;
import java.util.Map;

/**
 * Keeps app SharedPreferences and a copy on external storage in step, using timestamps "t" and
 * "t2" to choose which side wins.
 */
public class c_2
{
  // 本地SharedPreferences
  private SharedPreferences a_5 = null;
  // 外部存储上的配置
  private b a_6 = null;
  private SharedPreferences.Editor a_7 = null;
  private b.a a_8 = null;
  // 配置名
  private String a = "";
  // 外部存储可写
  private boolean e;
  // 外部存储可读
  private boolean d;
  // 外部存储上的目录名
  private String b = "";
  private Context mContext = null;

  private d a_9 = null;

  private boolean c = false; //保留相关字段，暂未使用
  // 是否为主包
  private boolean f_3 = false;

  public c_2(Context context, String dirName, String prefsName, boolean preferSdcard, boolean master)
  {
    this.d = false;
    this.e = false;
    this.c = preferSdcard;
    this.f_3 = master;
    this.a = prefsName;
    this.b = dirName;
    this.mContext = context;
    long l1 = 0L;
    if (this.mContext != null)
    {
      // l1 holds the local write timestamp "t"; 0 means never written.
      this.a_5 = this.mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      l1 = this.a_5.getLong("t", 0L);
    }

    long l2 = 0L;

    String storageState = null;
    try {
      storageState = Environment.getExternalStorageState();
    }catch (Exception e){
      e.printStackTrace();
    }
    // No readable state leaves both external flags false, so only local prefs are used.
    if(f.isEmpty(storageState)){
      this.d = this.e = false;
    }else if (storageState.equals(Environment.MEDIA_MOUNTED)){
      this.d = this.e = true;
    }else if (storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
      this.d = true;
      this.e = false;
    }else{
      this.d = this.e = false;
    }
    // The external copy is opened only when storage is usable, a context exists and a directory
    // name is given.
    if (((this.d) || (this.e)) && (context != null) && (!f.isEmpty(dirName)))
    {
      this.a_9 = a(dirName);
      if (this.a_9 != null)
      {
        boolean opened = false;
        try
        {
          this.a_6 = this.a_9.a(prefsName, Context.MODE_PRIVATE);
          l2 = this.a_6.getLong("t", 0L);
          opened = true;
        }
        catch (Exception ex)
        {
          // A failed open leaves a_6 unset, so no sync happens and only local prefs remain active.
          l2 = 0L;
        }
        if (opened)
        {
          try
          {
            // Non-master: the newer "t" side overwrites the other, and a tie favours local; each
            // target is reopened afterwards so it reflects the copy.
            if (!master) {
              if (l1 > l2)
              {
                a(this.a_5, this.a_6);
                this.a_6 = this.a_9.a(prefsName, Context.MODE_PRIVATE);
              }
              else if (l1 < l2)
              {
                a(this.a_6, this.a_5);
                this.a_5 = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
              }
              else if (l1 == l2)
              {
                a(this.a_5, this.a_6);
                this.a_6 = this.a_9.a(prefsName, Context.MODE_PRIVATE);
              }
            }

            //主包按t2时间戳同步
            else {
              // Master compares "t2" instead, and a zero on one side means that side is empty and
              // is filled from the other.
              l1 = this.a_5.getLong("t2", 0L);
              l2 = this.a_6.getLong("t2", 0L);
              if (l1 < l2 && l1 > 0L){ //主包时间戳小于辅包时间戳，则拷贝主包到辅包
                a(this.a_5, this.a_6);
                this.a_6 = this.a_9.a(prefsName, Context.MODE_PRIVATE);
              }
              else if (l1 > l2 && l2 > 0L){ //主包时间戳大于辅包时间戳，则拷贝辅包到主包
                a(this.a_6, this.a_5);
                this.a_5 = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
              }
              else if (l1 == 0 && l2 > 0L){ //本机辅包时间戳大于0且主包时间戳为0，则拷贝辅包到主包
                a(this.a_6, this.a_5);
                this.a_5 = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
              }
              else if (l2 == 0 && l1 > 0L){ //本机主包时间戳大于0且辅包时间戳为0，则拷贝主包到辅包
                a(this.a_5, this.a_6);
                this.a_6 = this.a_9.a(prefsName, Context.MODE_PRIVATE);
              }
              else if (l1 == l2){ //本机主包时间戳等于本机辅包时间戳，则拷贝主包到辅包
                a(this.a_5, this.a_6);
                this.a_6 = this.a_9.a(prefsName, Context.MODE_PRIVATE);
              }
            }
          }
          catch (Exception ex)
          {
          }
        }
      }
    }
    //时间戳不相等或都为0时，更新主包和辅包的t2时间戳
    if ((l1 != l2) || (l1 == 0L && l2 == 0L))
    {
      long now = System.currentTimeMillis();
      // Non-master always stamps "t2"; master does so only when both stamps were zero, to leave
      // existing master ordering unchanged.
      if (!this.f_3 || this.f_3&&l1 == 0L&&l2 == 0L) {
        if (this.a_5 != null){
          SharedPreferences.Editor localPrefsEditor = this.a_5.edit();
          localPrefsEditor.putLong("t2", now);
          localPrefsEditor.commit();
        }
        try {
          if (this.a_6 != null) {
            b.a sdcardPrefsEditor = this.a_6.a();
            sdcardPrefsEditor.a("t2", now);
            sdcardPrefsEditor.commit();
          }
        }catch (Exception e){}
      }
    }
  }

  private d a(String dirName)
  {
    File dirfile = a_5(dirName);
    if (dirfile != null)
    {
      this.a_9 = new d(dirfile.getAbsolutePath());
      return this.a_9;
    }

    return null;
  }

  private File a_5(String dirName)
  {
    File f = null;
    File storageDir = Environment.getExternalStorageDirectory();

    if (storageDir != null)
    {
      // Example: a storage root of /sdcard and directory "x" give /sdcard/x, created if missing.
      f = new File(String.format("%s%s%s", new Object[] { storageDir.getAbsolutePath(), File.separator, dirName }));
      if (!f.exists())
        f.mkdirs();
    }

    return f;
  }

  private void a(SharedPreferences lp, b sp)
  {
    if ((lp == null) || (sp == null))
      return;

    b.a ed = sp.a();
    if (ed == null)
      return;

    // Clears the target first, so keys missing from the source are removed; value types other than
    // the five listed are dropped.
    ed.b();
    for (Map.Entry<String, ?> entry : lp.getAll().entrySet()) {
      String key = (String)entry.getKey();
      Object value = entry.getValue();
      if ((value instanceof String))
        ed.a(key, (String)value);
      if ((value instanceof Integer))
        ed.a(key, ((Integer)value).intValue());
      if ((value instanceof Long))
        ed.a(key, ((Long)value).longValue());
      if ((value instanceof Float))
        ed.a(key, ((Float)value).floatValue());
      if ((value instanceof Boolean))
        ed.a(key, ((Boolean)value).booleanValue());
    }

    ed.commit();
  }

  private void a(b sp, SharedPreferences lp)
  {
    if ((sp == null) || (lp == null))
      return;

    SharedPreferences.Editor ed = lp.edit();
    if (ed == null)
      return;

    ed.clear();
    for (Map.Entry entry : sp.getAll().entrySet()) {
      String key = (String)entry.getKey();
      Object value = entry.getValue();
      if ((value instanceof String))
        ed.putString(key, (String)value);
      if ((value instanceof Integer))
        ed.putInt(key, ((Integer)value).intValue());
      if ((value instanceof Long))
        ed.putLong(key, ((Long)value).longValue());
      if ((value instanceof Float))
        ed.putFloat(key, ((Float)value).floatValue());
      if ((value instanceof Boolean))
        ed.putBoolean(key, ((Boolean)value).booleanValue());
    }

    ed.commit();
  }

  private boolean b()
  {
    if (this.a_6 != null)
    {
      // When a_5() returns false, this flushes pending edits through commit.
      boolean bool = this.a_6.a_5();
      if (!bool)
        commit();
      return bool;
    }
    return false;
  }

  private void b_4()
  {
    if ((this.a_7 == null) && (this.a_5 != null))
    {
      this.a_7 = this.a_5.edit();
    }
    // The external editor is created only when storage is writable.
    if ((this.e) && (this.a_8 == null) && (this.a_6 != null))
      this.a_8 = this.a_6.a();

    b();
  }

  public void putString(String key, String value)
  {
    // Empty keys and the reserved timestamp key "t" are ignored, so callers cannot overwrite the
    // sync stamp.
    if ((f.isEmpty(key)) || (key.equals("t")))
      return;
    b_4();
    if (this.a_7 != null)
      this.a_7.putString(key, value);
    if (this.a_8 != null)
      this.a_8.a(key, value);
  }

  public void remove(String key)
  {
    if ((f.isEmpty(key)) || (key.equals("t")))
      return;
    b_4();
    if (this.a_7 != null)
      this.a_7.remove(key);
    if (this.a_8 != null)
      this.a_8.a(key);
  }

  public boolean commit()
  {
    boolean bool = true;

    long curTS = System.currentTimeMillis();

    // 更新时间戳
    if (this.a_7 != null)
    {
      // Only non-master writers bump "t", so master writes never win the timestamp comparison.
      if (!f_3&&this.a_5 != null) {
        this.a_7.putLong("t", curTS);
      }
      bool = this.a_7.commit();
    }
    if (this.a_5 != null && this.mContext != null) {
      this.a_5 = this.mContext.getSharedPreferences(this.a, Context.MODE_PRIVATE);
    }
    String storageState = null;
    try {
      storageState = Environment.getExternalStorageState();
    }catch (Exception e){
       e.printStackTrace();
    }
    if (!f.isEmpty(storageState)){
      if (storageState.equals(Environment.MEDIA_MOUNTED)) {

        // When storage was mounted after construction, the external copy is opened late and synced
        // one way based on master.
        if (this.a_6 == null) {
          d store = a(this.b);
          if (store != null) {
            this.a_6 = store.a(this.a, Context.MODE_PRIVATE);

            if (this.a_5 != null)
            {
              // 非主包用本地覆盖外部存储，主包用外部存储还原本地
              if (!this.f_3){
                a(this.a_5, this.a_6);
              }else {
                a(this.a_6, this.a_5);
              }
            }
            this.a_8 = this.a_6.a();
          }
        } else if (this.a_8 != null) {
            if (!this.a_8.commit()) {
                bool = false;
            }
        }
      }
      // The external prefs are reopened so later reads see what was just written.
      if (storageState.equals(Environment.MEDIA_MOUNTED) || (storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && (this.a_6 != null))) {
          try {
            if ((this.a_9 != null))
              this.a_6 = this.a_9.a(this.a, Context.MODE_PRIVATE);
          } catch (Exception ex) {
         }
      }
    }
    return bool;
  }

  public String getString(String key)
  {
    b();
    if (this.a_5 != null)
    {
      // Local value wins; an empty local value falls back to the external copy, and "" means
      // absent.
      String str = this.a_5.getString(key, "");
      if (!f.isEmpty(str))
        return str;
    }
    if (this.a_6 != null)
      return this.a_6.getString(key, "");
    return "";
  }
}
