/*
 * Wraps a Properties object tied to one file path. read loads the file into it only if the file
 * exists and returns it, the setter and getters work on the in-memory copy, and save writes all
 * entries back, replacing the file. read adds to entries already held rather than clearing them.
 */
package cn.bratevex.util.conf;

import cn.bratevex.util.Convert;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class SysFile {

  String fullname;

  Properties props;

  public SysFile(String fn) {
    this.fullname = fn;
    this.props = new Properties();
  }

  public Properties read() throws Exception {
	    File f = new File(fullname);
	    if(f.exists()){
		    try (InputStream is = new FileInputStream(f)) {
			    props.load(is);
		    }
	    }
	    
	    return props;
  }

  public void setProperty(String key, String value) {
    props.put(key, value);
  }
  
  public int getPropertyOfint(String key)
  {
	  // A missing key passes null to Convert.getint.
	  return Convert.getint(props.getProperty(key));
  }
  
  public String getProperty(String key)
  {
	  return props.getProperty(key);
  }

  public void save() throws Exception {
    File f = new File(fullname);
    try (OutputStream out = new FileOutputStream(f)) {
      // The comment text is written as a header line in the file.
      props.store(out, "site rank save data");
    }
  }

  public static void main(String[] argv) throws Exception {
    SysFile sf = new SysFile("c:\\1.cfg");
    sf.read();
   sf.setProperty("key", "value");
    sf.save();
  }
}
