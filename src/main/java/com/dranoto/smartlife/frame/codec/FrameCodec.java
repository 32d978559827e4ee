/*
 * Packs a signed message into a binary frame and unpacks received frames into a JSON tree.
 * encodeFrame signs the header with the app key and secret and serializes the whole frame to JSON.
 * It then XOR-encodes the UTF-8 bytes and prefixes a 6-byte header: a protocol byte, a flags byte
 * and a big-endian body length. decodeFrame checks the protocol byte and the length, undoes gzip
 * and XOR as the flags say, then parses. Failed steps return null; encodeFrame throws when the
 * frame has no header.
 */
package com.dranoto.smartlife.frame.codec;

import com.google.gson.JsonElement;
import com.dranoto.smartlife.codec.CodecUtil;
import com.dranoto.smartlife.codec.JsonCodec;
import com.dranoto.smartlife.codec.SignatureHelper;
import com.dranoto.smartlife.codec.XorCodec;
import com.dranoto.smartlife.config.DebugConfig;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class FrameCodec {

	public static byte[] encodeFrame(FrameData frameData, String appKey, String appSecret){
		JsonElement JSign;
		String sign;
		FrameHeader fhead = frameData.header;
		
		if(fhead == null) throw new RuntimeException("fatal error.");
		
		JSign = JsonCodec.toJsonTree(fhead);
		
		if(JSign == null) return null;
		
		// The signature covers only the header's JSON fields; it is stored on the frame
		// afterwards, so the serialized frame carries it.
		sign = SignatureHelper.sign(appKey, appSecret, JSign.getAsJsonObject());
		
		if((sign==null)||(sign.trim().isEmpty())) return null;
		frameData.sign = sign;
		
		String json = JsonCodec.toJson(frameData);
		if((json==null)||(json.isEmpty())) return null;
		
		if(DebugConfig.enabled) System.out.println("enclose: " + json);
		
		byte[] jsonBytes = null;
		try{
			jsonBytes = json.getBytes("utf-8");
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		
		if( (jsonBytes==null)||(jsonBytes.length<=0) ) return null;
		
		byte[] body = encodeBytes(json);
		
		if( body == null ) return null;
		
		// A frame is the 6-byte header plus the body, so a 300-byte body gives 306 bytes; anything
		// over 524288 bytes is refused.
		int protocolLength = 2 + 4 + body.length;
		if(protocolLength > 524288) return null;
		
		byte[] msg = new byte[protocolLength];
		byte[] header = new byte[6];
		byte descriptionByte = 0;
		
		// protocol flag
		header[0] = (byte)0xC2;// 1100 0010
		
		// flags
		header[1] = 0x20;// bit5 set: body is XOR-encoded
		
		header[1] |= descriptionByte;
		
		//body length
		ByteBuffer blenBuffer = ByteBuffer.wrap(header, 2, 4);
		// Bytes 2 to 5 hold the body length big-endian, so 300 is written as 00 00 01 2C.
		blenBuffer.order(ByteOrder.BIG_ENDIAN);
		IntBuffer intBuffer = blenBuffer.asIntBuffer();
		intBuffer.put(body.length);
		
		System.arraycopy(header, 0, msg, 0, header.length);
		System.arraycopy(body, 0, msg, 6, body.length);
		
		return msg;
		
	}
	
	public static JsonElement decodeFrame(byte[] data){
		boolean gzip, enkey;
		
		// The top two bits must be 11 and the low six bits must give version 2; the 0xC2 byte from
		// encodeFrame splits into 0xC0 and 0x02.
		byte nibble = (byte)(data[0]&0xC0);
		byte ver = (byte)(data[0]&0x3F);
		
		if( (nibble!=(byte)0xC0) || (ver!=(byte)0x02) ) return null;
		int length;
		String result = null;
		
		gzip = (data[1]&0X10)!=0 ? true : false;
		// Any of the top three flag bits marks an XOR body, so the 0x20 set by encodeFrame sets
		// enkey; bit 4 marks gzip, which is undone before the XOR step.
		enkey = (data[1]&0XE0)!=0 ? true : false;
		
		ByteBuffer blenBuffer = ByteBuffer.wrap(data, 2, 4);
		blenBuffer.order(ByteOrder.BIG_ENDIAN);
		length = blenBuffer.getInt();
		// Rejects a declared length longer than the bytes after the header; extra trailing bytes
		// are ignored.
		if(length + 2 + 4 > data.length) return null;
		byte[] body = new byte[length];
		
		System.arraycopy(data, 6, body, 0, length);
		
		if(gzip==true) body = CodecUtil.decode(body);
		
		if(enkey==true) body = XorCodec.decode(body);
		
		if(body==null || body.length<=0) return null;
		
		try {
			result = new String(body, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		if( (result==null) || (result.isEmpty())) return null;
		
		if(DebugConfig.enabled) System.out.println("unclose: " + result);
		
		JsonElement element = null;
		try{
			element = JsonCodec.parse(result);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return element;
	}
	
	private static byte[] encodeBytes(String headerString){
		byte[] body = null;
	
		try {
			body = headerString.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		if( (body==null)||(body.length<=0) ) return null;
		
		return XorCodec.encode(body);
	}
}
