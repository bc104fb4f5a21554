/*
 * Keeps one named preferences set in two places, app-private SharedPreferences and a store under a
 * directory on external storage, and keeps them in step. The constructor opens both, compares
 * their stamps ("t" normally, "t2" when master), copies one side over the other and may then write
 * "t2" to both. putString and remove only stage changes in both editors; commit writes them,
 * stamping "t" unless master, and takes both prefs again. getString reads local first and falls
 * back to the external copy.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f;

import java.io.File;
import java.util.Map;

public class c_2
{
  // 本地SharedPreferences
  private SharedPreferences localPrefs = null;
  // 外部存储上的配置
  private b sdcardPrefs = null;
  /**
   * Created on first use by initEditors and kept across commits, so staged edits build up until
   * commit(). The external editor is made only if storage was writable at construction.
   */
  private SharedPreferences.Editor localEditor = null;
  private b.a sdcardEditor = null;
  // 配置名
  private String prefsName = "";
  // 外部存储可写
  private boolean externalWritable;
  // 外部存储可读
  private boolean externalReadable;
  // 外部存储上的目录名
  private String dirName = "";
  /**
   * With a null context there are no local prefs, and only the external copy is used.
   */
  private Context mContext = null;

  private d sdcardStore = null;

  private boolean preferSdcard = false; //保留相关字段，暂未使用
  // 是否为主包
  private boolean isMaster = false;

  public c_2(Context context, String dirName, String prefsName, boolean preferSdcard, boolean master)
  {
    this.externalReadable = false;
    this.externalWritable = false;
    this.preferSdcard = preferSdcard;
    this.isMaster = master;
    this.prefsName = prefsName;
    this.dirName = dirName;
    this.mContext = context;
    long localStamp = 0L;
    if (this.mContext != null)
    {
      // localStamp holds the local write timestamp "t"; 0 means never written.
      this.localPrefs = this.mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      localStamp = this.localPrefs.getLong("t", 0L);
    }

    long sdcardStamp = 0L;

    String storageState = null;
    // If this throws, the state stays null and is handled like having no external storage.
    try {
      storageState = Environment.getExternalStorageState();
    }catch (Exception e){
      e.printStackTrace();
    }
    if(f.isEmpty(storageState)){
      this.externalReadable = this.externalWritable = false;
    }else if (storageState.equals(Environment.MEDIA_MOUNTED)){
      this.externalReadable = this.externalWritable = true;
    }else if (storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)){
      this.externalReadable = true;
      this.externalWritable = false;
    }else{
      this.externalReadable = this.externalWritable = false;
    }
    // External sync needs readable or writable storage, a context, and a dirName that f.isEmpty
    // does not accept.
    if (((this.externalReadable) || (this.externalWritable)) && (context != null) && (!f.isEmpty(dirName)))
    {
      this.sdcardStore = openSdcardStore(dirName);
      if (this.sdcardStore != null)
      {
        boolean opened = false;
        try
        {
          this.sdcardPrefs = this.sdcardStore.a(prefsName, Context.MODE_PRIVATE);
          sdcardStamp = this.sdcardPrefs.getLong("t", 0L);
          opened = true;
        }
        catch (Exception ex)
        {
          // A failed open leaves sdcardPrefs unset, so no sync happens and only local prefs remain active.
          sdcardStamp = 0L;
        }
        if (opened)
        {
          // Any exception during sync is swallowed and construction carries on.
          try
          {
            // Non-master compares "t". With local 500 and external 300, local is copied outward
            // and t=500 goes with it; 300 and 500 copies the other way; a tie copies local
            // outward. After each copy the destination reference is taken again.
            if (!master) {
              if (localStamp > sdcardStamp)
              {
                copyLocalToSdcard(this.localPrefs, this.sdcardPrefs);
                this.sdcardPrefs = this.sdcardStore.a(prefsName, Context.MODE_PRIVATE);
              }
              else if (localStamp < sdcardStamp)
              {
                copySdcardToLocal(this.sdcardPrefs, this.localPrefs);
                this.localPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
              }
              else if (localStamp == sdcardStamp)
              {
                copyLocalToSdcard(this.localPrefs, this.sdcardPrefs);
                this.sdcardPrefs = this.sdcardStore.a(prefsName, Context.MODE_PRIVATE);
              }
            }

            //主包按t2时间戳同步
            else {
              // Master compares "t2" instead, which also replaces the stamps checked by the final
              // block. If both values are nonzero, the smaller side is copied over the other:
              // local 700 with external 800 copies local outward, and 900 with 800 copies external
              // inward. A zero side receives the nonzero side's data, and a tie copies local
              // outward.
              localStamp = this.localPrefs.getLong("t2", 0L);
              sdcardStamp = this.sdcardPrefs.getLong("t2", 0L);
              if (localStamp < sdcardStamp && localStamp > 0L){ //主包时间戳小于辅包时间戳，则拷贝主包到辅包
                copyLocalToSdcard(this.localPrefs, this.sdcardPrefs);
                this.sdcardPrefs = this.sdcardStore.a(prefsName, Context.MODE_PRIVATE);
              }
              else if (localStamp > sdcardStamp && sdcardStamp > 0L){ //主包时间戳大于辅包时间戳，则拷贝辅包到主包
                copySdcardToLocal(this.sdcardPrefs, this.localPrefs);
                this.localPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
              }
              else if (localStamp == 0 && sdcardStamp > 0L){ //本机辅包时间戳大于0且主包时间戳为0，则拷贝辅包到主包
                copySdcardToLocal(this.sdcardPrefs, this.localPrefs);
                this.localPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
              }
              else if (sdcardStamp == 0 && localStamp > 0L){ //本机主包时间戳大于0且辅包时间戳为0，则拷贝主包到辅包
                copyLocalToSdcard(this.localPrefs, this.sdcardPrefs);
                this.sdcardPrefs = this.sdcardStore.a(prefsName, Context.MODE_PRIVATE);
              }
              else if (localStamp == sdcardStamp){ //本机主包时间戳等于本机辅包时间戳，则拷贝主包到辅包
                copyLocalToSdcard(this.localPrefs, this.sdcardPrefs);
                this.sdcardPrefs = this.sdcardStore.a(prefsName, Context.MODE_PRIVATE);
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
    if ((localStamp != sdcardStamp) || (localStamp == 0L && sdcardStamp == 0L))
    {
      // These are the stamps read before any copy. Non-master with t 500 and 300 writes t2 = now
      // to both sides, while equal nonzero t values skip this. Master writes both only when both
      // t2 values were 0.
      long now = System.currentTimeMillis();
      if (!this.isMaster || this.isMaster&&localStamp == 0L&&sdcardStamp == 0L) {
        if (this.localPrefs != null){
          SharedPreferences.Editor localPrefsEditor = this.localPrefs.edit();
          localPrefsEditor.putLong("t2", now);
          localPrefsEditor.commit();
        }
        // A failed external write is ignored; the local t2 is already committed.
        try {
          if (this.sdcardPrefs != null) {
            b.a sdcardPrefsEditor = this.sdcardPrefs.a();
            sdcardPrefsEditor.a("t2", now);
            sdcardPrefsEditor.commit();
          }
        }catch (Exception e){}
      }
    }
  }

  /**
   * Also stores the new store in sdcardStore. Returns null only when sdcardDir gives null.
   */
  private d openSdcardStore(String dirName)
  {
    File dirfile = sdcardDir(dirName);
    if (dirfile != null)
    {
      this.sdcardStore = new d(dirfile.getAbsolutePath());
      return this.sdcardStore;
    }

    return null;
  }

  /**
   * For dirName "cfg" this gives "<external root>/cfg" and creates it if missing. The File is
   * returned whether or not mkdirs succeeds.
   */
  private File sdcardDir(String dirName)
  {
    File dir = null;
    File storageDir = Environment.getExternalStorageDirectory();

    if (storageDir != null)
    {
      dir = new File(String.format("%s%s%s", new Object[] { storageDir.getAbsolutePath(), File.separator, dirName }));
      if (!dir.exists())
        dir.mkdirs();
    }

    return dir;
  }

  /**
   * Only String, Integer, Long, Float and Boolean values are copied, so string-set entries are
   * left out. The "t" and "t2" stamps travel with the data.
   */
  private void copyLocalToSdcard(SharedPreferences lp, b sp)
  {
    if ((lp == null) || (sp == null))
      return;

    b.a ed = sp.a();
    if (ed == null)
      return;

    ed.b();
    for (Map.Entry<String, ?> entry : lp.getAll().entrySet()) {
      String key = entry.getKey();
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

  private void copySdcardToLocal(b sp, SharedPreferences lp)
  {
    if ((sp == null) || (lp == null))
      return;

    SharedPreferences.Editor ed = lp.edit();
    if (ed == null)
      return;

    // Clearing first leaves local holding exactly the copied entries, so keys absent from the
    // external copy are dropped.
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

  /**
   * Returns a_5() of the external prefs, or false when none are open. A false result runs
   * commit(), which also writes any staged edits.
   */
  private boolean checkSdcardFile()
  {
    if (this.sdcardPrefs != null)
    {
      boolean fileExists = this.sdcardPrefs.a_5();
      if (!fileExists)
        commit();
      return fileExists;
    }
    return false;
  }

  private void initEditors()
  {
    if ((this.localEditor == null) && (this.localPrefs != null))
    {
      this.localEditor = this.localPrefs.edit();
    }
    // Uses the writable flag from construction, so storage mounted later gets no editor here.
    if ((this.externalWritable) && (this.sdcardEditor == null) && (this.sdcardPrefs != null))
      this.sdcardEditor = this.sdcardPrefs.a();

    checkSdcardFile();
  }

  public void putString(String key, String value)
  {
    // "t" is reserved for the stamp commit() writes, and keys f.isEmpty accepts are dropped. "t2"
    // is not blocked.
    if ((f.isEmpty(key)) || (key.equals("t")))
      return;
    initEditors();
    if (this.localEditor != null)
      this.localEditor.putString(key, value);
    if (this.sdcardEditor != null)
      this.sdcardEditor.a(key, value);
  }

  public void remove(String key)
  {
    if ((f.isEmpty(key)) || (key.equals("t")))
      return;
    initEditors();
    if (this.localEditor != null)
      this.localEditor.remove(key);
    if (this.sdcardEditor != null)
      this.sdcardEditor.a(key);
  }

  /**
   * Returns the local commit result, turned false if the external commit fails; with nothing to
   * commit it returns true.
   */
  public boolean commit()
  {
    boolean ok = true;

    long curTS = System.currentTimeMillis();

    // 更新时间戳
    if (this.localEditor != null)
    {
      // Non-master stamps "t" with the current time on every commit. Master never writes "t" here.
      if (!isMaster&&this.localPrefs != null) {
        this.localEditor.putLong("t", curTS);
      }
      ok = this.localEditor.commit();
    }
    if (this.localPrefs != null && this.mContext != null) {
      this.localPrefs = this.mContext.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }
    String storageState = null;
    try {
      storageState = Environment.getExternalStorageState();
    }catch (Exception e){
       e.printStackTrace();
    }
    if (!f.isEmpty(storageState)){
      if (storageState.equals(Environment.MEDIA_MOUNTED)) {

        // External prefs not open yet, for example when storage was mounted after construction,
        // are opened now and seeded. Non-master copies local outward; master copies external
        // inward.
        if (this.sdcardPrefs == null) {
          d store = openSdcardStore(this.dirName);
          if (store != null) {
            this.sdcardPrefs = store.a(this.prefsName, Context.MODE_PRIVATE);

            if (this.localPrefs != null)
            {
              // 非主包用本地覆盖外部存储，主包用外部存储还原本地
              if (!this.isMaster){
                copyLocalToSdcard(this.localPrefs, this.sdcardPrefs);
              }else {
                copySdcardToLocal(this.sdcardPrefs, this.localPrefs);
              }
            }
            this.sdcardEditor = this.sdcardPrefs.a();
          }
        } else if (this.sdcardEditor != null) {
            // A failed external commit makes the result false even if the local commit succeeded.
            if (!this.sdcardEditor.commit()) {
                ok = false;
            }
        }
      }
      // Takes sdcardPrefs again from sdcardStore when storage is mounted, or read-only with prefs
      // open. Exceptions here are ignored.
      if (storageState.equals(Environment.MEDIA_MOUNTED) || (storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && (this.sdcardPrefs != null))) {
          try {
            if ((this.sdcardStore != null))
              this.sdcardPrefs = this.sdcardStore.a(this.prefsName, Context.MODE_PRIVATE);
          } catch (Exception ex) {
         }
      }
    }
    return ok;
  }

  public String getString(String key)
  {
    // This may run commit() through checkSdcardFile, so a read can write staged edits.
    checkSdcardFile();
    if (this.localPrefs != null)
    {
      String str = this.localPrefs.getString(key, "");
      // The local value is used unless f.isEmpty accepts it, in which case the external value is
      // used. "" comes back when no external prefs are open.
      if (!f.isEmpty(str))
        return str;
    }
    if (this.sdcardPrefs != null)
      return this.sdcardPrefs.getString(key, "");
    return "";
  }
}
