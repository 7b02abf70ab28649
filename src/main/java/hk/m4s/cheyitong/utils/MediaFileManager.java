/*
 * Stores, finds, reads and deletes files by name under a "uelive" folder on external storage. When
 * that folder is missing or cannot be made, it falls back to a path built from the app's internal
 * files directory. Lookups check the external file first and the internal one second, so a name
 * present in both resolves to the external copy. The class also downloads a URL into memory and
 * decodes bitmaps in two passes, reading the bounds first and then picking an integer subsample
 * factor from the longer side.
 */
package hk.m4s.cheyitong.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 媒体管理类
 *
 */
public class MediaFileManager {

	public static boolean fileExists(Context _content,String serverUrl,String fileName)
	{
		File storage_file = new File(Environment.getExternalStorageDirectory(),"uelive/"+fileName);
		
		if(storage_file.exists())return true;
		
		
		// The internal path appends "uelive/" to the files directory path with no separator. Every
		// method here builds it the same way, so a change must be made in all of them for existing
		// files to still be found.
		File internal_file = new File(_content.getFilesDir().getPath()+"uelive/"+fileName);

		if(internal_file.exists())return true;
		
		return false;
	}
	
	

	/**读取图片
	 */
	public static Bitmap readBitmap(Context _content,String serverUrl,String fileName)
	{
		Bitmap bitMap = null;
		
		File storage_file = new File(Environment.getExternalStorageDirectory(),"uelive/"+fileName);
		
		if(storage_file.exists())
		{
			return BitmapFactory.decodeFile(storage_file.getPath());
		}
		
		File internal_file = new File(_content.getFilesDir().getPath()+"uelive/"+fileName);
		
		if(internal_file.exists())
		{
			return BitmapFactory.decodeFile(internal_file.getPath());
		}
		return bitMap;
	}
	
	public static File makeFile(Context _content,String serverUrl,String fileName)
	{
		File f = new File(Environment.getExternalStorageDirectory(),"uelive/");
		
		
		// Returns a File without creating it; only the parent folder is made.
		if(f.exists() || f.mkdirs())
		{
			return new File(f.getPath()+"/"+fileName);
		}else{
			File pf = new File(_content.getFilesDir().getPath()+"uelive/"+fileName);
			
			if(!pf.getParentFile().exists()) pf.getParentFile().mkdirs();
			
			return pf;
		}
	}
	
	public static File readFile(Context _content,String serverUrl,String fileName)
	{
		File file = null;
		File nf = new File(Environment.getExternalStorageDirectory(),"uelive/"+fileName);
		if(nf.exists())
		{
			file = nf;
		}else{
			File pf = new File(_content.getFilesDir().getPath()+"uelive/"+fileName);
			
			if(pf.exists()) file = pf;
		}
		
		return file;
	}
	
	/**
	 * Returns null when writing fails. The data is written to a temporary file first, so a failed
	 * write leaves any old file as it was.
	 */
	public static File writeFile(Context _content,String serverUrl,String fileName,byte[] b)
	{
		File file = null;
		File f = new File(Environment.getExternalStorageDirectory(),"uelive/");
		File noMedia = new File(Environment.getExternalStorageDirectory(),"uelive/.nomedia");
		// If the external folder exists or can be made, the file goes there; otherwise it goes
		// under the internal fallback path, whose parent folder is created first.
		if(f.exists() || f.mkdirs() )
		{
			file = new File(f.getPath()+"/"+fileName);
		}
		
		else{
			File pf = new File(_content.getFilesDir().getPath()+"uelive/"+fileName);
			if(!pf.getParentFile().exists())
			{
				pf.getParentFile().mkdirs();
			}
			file = pf;
		}
		
		// The temporary file sits beside the target with ".tmp" appended, e.g. photo.jpg.tmp, so
		// the rename stays within one folder.
		File tmp = new File(file.getPath()+".tmp");
		boolean ok = false;
		
		FileOutputStream out = null;
		try{
			out = new FileOutputStream(tmp);
			out.write(b);
			ok = true;
		}catch(FileNotFoundException e)
		{
		}catch(IOException e)
		{
		}finally
		{
			if(out != null)
			{
				// A failure to close also counts as a failed write, so the temporary file is
				// deleted and null is returned.
				try{out.close();}catch(IOException e){
					ok = false;
				}
			}
		}
		
		if(!ok)
		{
			tmp.delete();
			return null;
		}
		
		// The old file is removed before the rename so the new data replaces it whole.
		if(file.exists()) file.delete();
		
		if(!tmp.renameTo(file))
		{
			tmp.delete();
			return null;
		}
		
		return file;
	}
	
	public static void delete(Context _content,String serverUrl,String fileName)
	{
		File storage_file = new File(Environment.getExternalStorageDirectory(),"uelive/"+fileName);
		
		if(storage_file.exists())
		{
			storage_file.delete();
		}else{
			File internal_file = new File(_content.getFilesDir().getPath()+"uelive/"+fileName);
			
			if(internal_file.exists())
			{
				internal_file.delete();
			}
		}
	}
	
	/**
	 * Reads the whole response body into memory and returns it. Any exception, including the
	 * IOException that getInputStream throws for an error status, gives null. The connect timeout
	 * is 60 s, and each read may wait up to 600 s.
	 */
	public static byte[] downloadFile(String _url)
	{
		byte[] bytes = null;
		HttpURLConnection http = null;
		InputStream input=null;
		ByteArrayOutputStream bis=null;
		
		try{
			URL url = new URL(_url);
			http = (HttpURLConnection)url.openConnection();
			http.setDefaultUseCaches(false);
			http.setUseCaches(false);
			http.setConnectTimeout(60000);
			http.setReadTimeout(600000);
			input = http.getInputStream();
			if(input == null) return bytes;
			
			bis = new ByteArrayOutputStream();
			// This is a 400 KB buffer. A read may fill less than that, so only len bytes are
			// copied each time.
			byte[] b = new byte[1024*400];
			int len = -1;
			while((len = input.read(b)) != -1)
			{
				bis.write(b, 0, len);
			}
			bis.flush();
			
		}catch(Exception e)
		{
			return null;
		}finally{
			if(input != null) try{input.close();}catch(IOException e){}
			if(http != null) http.disconnect();
		}
		
		if(bis != null)
		{
			bytes = bis.toByteArray();
			
			try{bis.close();}catch(IOException e){}
		}
		
		return bytes;
	}
	
	/**
	 * Picks the factor from the longer side only: width 4000, height 3000 and reqSize 1000 give
	 * 4000 / 1000 = 4. The quotient is an integer division, so 2500 / 1000 gives 2. Sides at or
	 * under reqSize keep the factor at 1, as do the -1 bounds of an image whose bounds could not
	 * be read. reqSize must be above zero, as it is a divisor.
	 */
	private static void calculateInSampleSize(
            BitmapFactory.Options options, int reqSize) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    options.inSampleSize = 1;

    if(width < height)
    {
    	if (height > reqSize) {
            // Calculate ratios of height and requested height
            final int heightRatio = Math.round(height / reqSize);

            options.inSampleSize = heightRatio;
        }
    }
   else{
	        if (width > reqSize) {
	            // Calculate ratios of width and requested width
	            final int widthRatio = Math.round(width / reqSize);
	
	            options.inSampleSize = widthRatio;
	        }
   }
}
 public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqSize) {

    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass fills only outWidth and outHeight without allocating pixels; the second pass
    // decodes with the chosen inSampleSize.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeResource(res, resId, options);

    // Calculate inSampleSize
    calculateInSampleSize(options, reqSize);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeResource(res, resId, options);
}
	 
	 public static Bitmap decodeSampledBitmapFromFile(File f, int reqSize)
	 {
		 // First decode with inJustDecodeBounds=true to check dimensions
	    final BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;
	    // Same two passes as the resource version, so the file is read twice by its absolute path.
	    BitmapFactory.decodeFile(f.getAbsolutePath(), options);
	
	    // Calculate inSampleSize
	    calculateInSampleSize(options, reqSize);
	
	    // Decode bitmap with inSampleSize set
	    options.inJustDecodeBounds = false;
	    return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
}

	
}
