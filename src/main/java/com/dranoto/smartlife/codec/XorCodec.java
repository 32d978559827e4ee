/*
 * Inverts every bit of a byte array into a new array by XOR with 0xFF; the step is its own
 * inverse, so encode and decode match.
 */
package com.dranoto.smartlife.codec;

public final class XorCodec {
	private static final XorHelper helper = new XorHelper();
	
	public static byte[] encode(byte[] data){
		if( (data==null) || (data.length==0) ) return data;
		return XorHelper.invert(data);
	}
	
	public static byte[] decode(byte[] data){
		if( (data==null) || (data.length==0) ) return data;
		return XorHelper.invert(data);
	}
	
	static final class XorHelper{
		private XorHelper(){}
		
		public static byte[] invert(byte[] data){
			int slen = data.length;
			byte[] tdata = new byte[slen];
			for(int x=0; x<slen; x++){
				// For example, 0x41 becomes 0xBE, which turns back into 0x41.
				tdata[x] = (byte)(data[x] ^ 0xFF);
			}
			
			return tdata;
		}
	}
}
