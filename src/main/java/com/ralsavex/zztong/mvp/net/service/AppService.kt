/*
 * Service interface that declares no methods.
 */
package com.ralsavex.zztong.mvp.net.service

interface AppService {

}
