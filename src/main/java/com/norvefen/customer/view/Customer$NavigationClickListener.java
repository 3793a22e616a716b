/*
 * Toolbar navigation listener whose click goes through SystemClickAspect's around advice before
 * the activity's back handling runs. The static join-point description is built once when the
 * class loads. Each click builds a join point and a Customer$GoBackClosure holding the listener,
 * the view and that join point. The aspect then decides whether to proceed into goBack, which
 * calls Customer.onBackPressed.
 */
package com.norvefen.customer.view;

import android.view.View;

import com.norvefen.click.SystemClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标题栏返回按钮点击监听，点击经由 SystemClickAspect 处理
 */
public class Customer$NavigationClickListener implements View.OnClickListener {

   public static JoinPoint.StaticPart onClickPoint = null;

   public final Customer customer;

   static {
       // Runs when the class loads, so onClickPoint is set before any onClick can use it.
       initJoinPoints();
   }

   public Customer$NavigationClickListener(Customer customer) {
       this.customer = customer;
   }

   public static void initJoinPoints() {
       Factory factory = new Factory("Customer.java", Customer$NavigationClickListener.class);
       onClickPoint = factory.makeSJP("method-execution",
               factory.makeMethodSig("1", "onClick", "com.norvefen.customer.view.Customer$a", "android.view.View",
                       "view", "", "void"), 99);
   }

   public static final void goBack(Customer$NavigationClickListener listener, View v, JoinPoint joinPoint) {
       listener.customer.onBackPressed();
   }

   @Override
   public void onClick(View v) {
       try {
           JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, v);
           // The array order must match the indices Customer$GoBackClosure.run reads: listener,
           // view, join point.
           SystemClickAspect aspect = SystemClickAspect.aspectOf();
           Object[] args = {this, v, joinPoint};
           aspect.aroundSystemClick(new Customer$GoBackClosure(args).linkClosureAndJoinPoint(69648));
       } catch (Throwable throwable) {
           throw sneakyThrow(throwable);
       }
   }

   // 不包装地重新抛出任意异常
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
       // The unchecked cast lets a checked Throwable from the advice leave onClick unwrapped; this
       // method never returns normally.
       throw (T) throwable;
   }
}
