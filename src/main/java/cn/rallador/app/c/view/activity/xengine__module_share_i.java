/*
 * Declares a general share call and a mini-program share call, each reporting a ShareResDTO
 * through a completion handler.
 */
package cn.rallador.app.c.view.activity;

import com.privonia.modules.dsbridge.CompletionHandler;

interface xengine__module_share_i {
    void _share(ShareReqDTO shareReqDTO, CompletionHandler<ShareResDTO> handler);
    void _shareForOpenWXMiniProgram(MiniProgramReqDTO miniProgramReqDTO, CompletionHandler<ShareResDTO> handler);
}
